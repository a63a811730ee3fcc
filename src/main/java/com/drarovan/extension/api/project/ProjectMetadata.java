package com.drarovan.extension.api.project;

/** The texts that describe a project. */
public enum ProjectMetadata {
    TITLE, ARTIST, ALBUM, ORIGINAL_ARTIST, WRITER, PRODUCER, YEAR, GENRE, COPYRIGHT, COMMENT
}
