package com.drarovan.extension.api.project.timeline;

/** Warp markers: which time (beats) of the clip plays which time (seconds) of the file. */
public interface WarpMarkers {
    void addWarpEvent(double beatTime, double secondTime);
}
