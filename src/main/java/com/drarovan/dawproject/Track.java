/*
 * A track's mixer settings; outputTrack is written as the target's id and only set after the whole
 * file has been read.
 */
package com.drarovan.dawproject;

import java.util.List;

public class Track extends TrackOrFolder {
    public TimelineRole[] contentType;
    public Boolean loaded;
    public MixerRole role;
    public RealParameter volume;
    public RealParameter pan;
    public BoolParameter mute;
    public List devices;
    @Ref
    public Track outputTrack;
    public List sends;
}
