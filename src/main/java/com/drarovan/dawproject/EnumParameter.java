/*
 * Parameter holding an Integer value and default plus a String array of labels, which the writer
 * joins with commas into one attribute.
 */
package com.drarovan.dawproject;

public class EnumParameter extends Parameter {
    public Integer value;
    public String[] labels;
    public Integer defaultValue;
}
