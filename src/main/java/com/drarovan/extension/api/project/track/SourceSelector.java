package com.drarovan.extension.api.project.track;

import com.drarovan.extension.api.project.routing.AudioSource;

/** Chooses the input of a track. */
public interface SourceSelector {
    void setSource(AudioSource source);
}
