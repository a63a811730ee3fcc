package com.drarovan.flt.library.metadata.master;

import java.io.File;
import java.io.Serializable;

import unnamed.ItemMetadata;

/** Metadata read from one file; kept in the metadata caches by Java serialization. */
public abstract class FileMetadata implements ItemMetadata, Serializable {
    private static final long serialVersionUID = 1L;

    private final File file;

    protected FileMetadata(File file) {
        this.file = file;
    }

    @Override
    public File getFile() {
        return file;
    }

    /** The metadata as handed out of a cache; read metadata is not changed afterwards, so this is itself. */
    public FileMetadata snapshot() {
        return this;
    }

    /** Called when the metadata was read back from a cache. */
    public void onLoaded() {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + file + "]";
    }
}
