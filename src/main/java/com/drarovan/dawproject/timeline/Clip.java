package com.drarovan.dawproject.timeline;

import com.drarovan.dawproject.Nameable;

public class Clip extends Nameable {
    public Double time;
    public Double duration;
    public Double playStart;
    public Double loopStart;
    public Double loopEnd;
    public Double fadeIn;
    public Double fadeOut;
    public Double gain;
    public Double pitch;
    public Boolean warp;
    /** The content of the clip, held in the clip. */
    public Timeline content;
    /** Content held elsewhere in the project and shared by this clip. */
    @Ref
    public Timeline timeline;
}
