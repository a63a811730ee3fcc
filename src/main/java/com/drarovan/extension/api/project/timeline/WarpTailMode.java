package com.drarovan.extension.api.project.timeline;

/** What fills the end of a stretched slice. */
public enum WarpTailMode {
    NONE, GRAIN, PINGPONG
}
