package com.drarovan.extension.api.project.timeline;

/** How audio is fitted to the tempo. */
public enum WarpMode {
    RAW, REPITCH, STRETCH, SLICE, CYCLIC, ELASTIQUE, ELASTIQUE_PRO
}
