/*
 * Eleven constants, gain through programChange, whose declared order fixes their ordinal values.
 */
package com.drarovan.dawproject;

public enum ExpressionType {
    gain, pan, transpose, timbre, formant, pressure, channelController, channelPressure, polyPressure, pitchBend, programChange
}
