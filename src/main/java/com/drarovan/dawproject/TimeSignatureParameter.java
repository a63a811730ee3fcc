/*
 * Parameter holding a numerator and a denominator as two Integer attributes.
 */
package com.drarovan.dawproject;

public class TimeSignatureParameter extends Parameter {
    public Integer numerator;
    public Integer denominator;
}
