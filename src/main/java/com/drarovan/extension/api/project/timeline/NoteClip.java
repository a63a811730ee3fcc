package com.drarovan.extension.api.project.timeline;

/** A clip of notes. */
public interface NoteClip extends Clip {
    /** Adds a note; velocities are from 0 to 1. */
    void addNote(double time, double duration, int channel, int key, double velocity, double releaseVelocity);
}
