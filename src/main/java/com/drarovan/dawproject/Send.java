/*
 * Real parameter that also points at a destination track, written as that track's id.
 */
package com.drarovan.dawproject;

public class Send extends RealParameter {
    @Ref
    public Track destination;
    public SendType type;
}
