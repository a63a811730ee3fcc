/*
 * Base of timelines; track is written as a track id and set after reading finishes.
 */
package com.drarovan.dawproject.timeline;

import com.drarovan.dawproject.Nameable;
import com.drarovan.dawproject.Track;

public class Timeline extends Nameable {
    @Ref
    public Track track;
    public Timebase timebase;
}
