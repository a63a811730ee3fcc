/*
 * A point carrying numerator and denominator as Integer attributes.
 */
package com.drarovan.dawproject.timeline;

public class TimeSignaturePoint extends Point {
    public Integer numerator;
    public Integer denominator;
}
