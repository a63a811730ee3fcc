/*
 * Base of the point classes, carrying only a Double time attribute.
 */
package com.drarovan.dawproject.timeline;

public class Point {
    public Double time;
}
