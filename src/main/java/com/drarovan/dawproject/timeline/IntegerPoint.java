/*
 * A point whose value is written as an Integer attribute.
 */
package com.drarovan.dawproject.timeline;

public class IntegerPoint extends Point {
    public Integer value;
}
