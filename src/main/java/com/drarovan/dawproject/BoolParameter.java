/*
 * A parameter whose value is a Boolean.
 */
package com.drarovan.dawproject;

public class BoolParameter extends Parameter {
    public Boolean value;
}
