/*
 * Two constants for a timeline's timebase attribute.
 */
package com.drarovan.dawproject.timeline;

public enum Timebase {
    beats, seconds
}
