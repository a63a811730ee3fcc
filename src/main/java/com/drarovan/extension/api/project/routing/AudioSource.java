package com.drarovan.extension.api.project.routing;

/** Something a track can take its audio from. */
public interface AudioSource {
}
