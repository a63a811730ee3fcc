/*
 * A point whose value is written as a Double attribute.
 */
package com.drarovan.dawproject.timeline;

public class RealPoint extends Point {
    public Double value;
}
