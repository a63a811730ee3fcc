package com.drarovan.extension.api.project.timeline;

/** A time signature; resolution is the largest denominator it may take. */
public interface TimeSignature {
    int getNumerator();

    int getDenominator();

    int getResolution();
}
