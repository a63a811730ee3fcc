/*
 * A point whose value is written as a Boolean attribute.
 */
package com.drarovan.dawproject.timeline;

public class BoolPoint extends Point {
    public Boolean value;
}
