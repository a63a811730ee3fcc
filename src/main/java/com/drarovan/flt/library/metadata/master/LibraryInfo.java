package com.drarovan.flt.library.metadata.master;

import java.io.File;

import unnamed.ContentType;

/** A content library that the media library shows as one of its entries: its folder, id, name and kind of content. */
public interface LibraryInfo {
    File getDirectory();

    String getId();

    String getName();

    ContentType getKind();
}
