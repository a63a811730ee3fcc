package com.drarovan.extension.api.project.timeline;

/** A clip on a track's arrangement; times in beats. */
public interface Clip {
    void setName(String name);

    void setDuration(double duration);

    /** Where in its content the clip starts playing. */
    void setPlayStart(double time);

    /** Loops the content between the two times. */
    void setLoop(double start, double end);
}
