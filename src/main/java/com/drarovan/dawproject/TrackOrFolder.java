package com.drarovan.dawproject;

/** An entry of the track structure: a track or a folder of tracks. */
public class TrackOrFolder extends Nameable {
}
