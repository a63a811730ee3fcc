/*
 * Parameter with an Integer value and optional bounds; null fields are simply left out of the XML.
 */
package com.drarovan.dawproject;

public class IntegerParameter extends Parameter {
    public Integer value;
    public Integer min;
    public Integer max;
}
