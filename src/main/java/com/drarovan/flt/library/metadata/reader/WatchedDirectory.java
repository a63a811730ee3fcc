package com.drarovan.flt.library.metadata.reader;

import java.io.File;

import unnamed.SourceHandle;

/** A folder scanned for preset discovery libraries, watched for changes when recursive. */
class WatchedDirectory {
    final File directory;
    final boolean recursive;
    SourceHandle handle;

    WatchedDirectory(File directory, boolean recursive) {
        this.directory = directory;
        this.recursive = recursive;
    }

    @Override
    public String toString() {
        return directory.getPath();
    }
}
