/*
 * Six constants for Track.role, written and read by exact name.
 */
package com.drarovan.dawproject;

public enum MixerRole {
    regular, master, effect, submix, vca, returnTrack
}
