/*
 * A named element with an id and a Double time attribute.
 */
package com.drarovan.dawproject.timeline;

import com.drarovan.dawproject.Nameable;

public class Marker extends Nameable {
    public Double time;
}
