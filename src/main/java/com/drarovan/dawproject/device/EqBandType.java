/*
 * Seven constants for EqBand.type, written and read by exact name.
 */
package com.drarovan.dawproject.device;

public enum EqBandType {
    highPass, lowPass, bandPass, highShelf, lowShelf, bell, notch
}
