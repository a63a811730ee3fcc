package com.drarovan.extension.api.project.track;

/** A track that plays audio clips. */
public interface AudioTrack extends Track {
}
