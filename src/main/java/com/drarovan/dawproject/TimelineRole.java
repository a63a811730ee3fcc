/*
 * Six constants; Track.contentType writes an array of them as one comma-joined attribute.
 */
package com.drarovan.dawproject;

public enum TimelineRole {
    notes, audio, automation, video, markers, tracks
}
