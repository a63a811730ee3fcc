package com.drarovan.extension.api.project.timeline;

/** A clip of audio notes. */
public interface AudioClip extends Clip {
    AudioClipContent getContent();

    /** Fade-in length in beats; a negative length is a crossfade with the clip before. */
    void setFadeInTime(double time);

    void setFadeOutTime(double time);
}
