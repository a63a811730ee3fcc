package com.drarovan.extensions.importer.als.elements;

/** A warp marker of an audio clip: the time in the file (seconds) that plays at a beat of the clip. */
class WarpMarker {
    final XmlElement owner;
    final double secTime;
    final double beatTime;

    WarpMarker(XmlElement owner, double secTime, double beatTime) {
        this.owner = owner;
        this.secTime = secTime;
        this.beatTime = beatTime;
    }
}
