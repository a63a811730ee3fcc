/*
 * Parameter with a Double value, a unit and optional Double min, max and default.
 */
package com.drarovan.dawproject;

public class RealParameter extends Parameter {
    public Double value;
    public Unit unit;
    public Double min;
    public Double max;
    public Double defaultValue;
}
