package com.drarovan.flt.library.metadata.master;

/**
 * The metadata of an audio file: its sample rate, channels and length.
 */
public interface AudioMetadata {
    int getSampleRate();

    int getChannels();

    double getLengthInSeconds();
}
