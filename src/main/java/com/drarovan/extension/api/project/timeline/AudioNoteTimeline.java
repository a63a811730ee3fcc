package com.drarovan.extension.api.project.timeline;

/** The audio notes of an audio clip. */
public interface AudioNoteTimeline {
    void addEvent(AudioNote note);
}
