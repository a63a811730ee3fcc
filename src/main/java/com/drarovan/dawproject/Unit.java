/*
 * Nine constants for a unit attribute, which must match a name exactly when read.
 */
package com.drarovan.dawproject;

public enum Unit {
    linear, normalized, percent, decibel, hertz, semitones, seconds, beats, bpm
}
