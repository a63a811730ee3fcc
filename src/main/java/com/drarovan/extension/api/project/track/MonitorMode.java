package com.drarovan.extension.api.project.track;

/** When a track plays its input: always, while armed, or never. */
public enum MonitorMode {
    ON, AUTO, OFF
}
