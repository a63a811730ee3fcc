package com.drarovan.extension.api.project.timeline;

/** Where slices of warped audio lie: at detected onsets or on a grid. */
public enum TransientRate {
    ONSETS, EIGHT, SIXTEENTH
}
