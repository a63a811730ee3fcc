/*
 * A time and a contentTime, both written as Double attributes.
 */
package com.drarovan.dawproject.timeline;

public class Warp {
    public Double time;
    public Double contentTime;
}
