package com.drarovan.extension.api.project.track;

/** A track that plays note clips. */
public interface InstrumentTrack extends Track {
}
