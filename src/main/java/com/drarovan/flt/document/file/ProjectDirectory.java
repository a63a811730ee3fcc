package com.drarovan.flt.document.file;

import java.io.File;

/** The folder of a project on disk, which holds the files the project brings with it. */
public class ProjectDirectory {
    private final File mDirectory;

    public ProjectDirectory(File directory) {
        mDirectory = directory;
    }

    public File asFile() {
        return mDirectory;
    }

    /** A file of the project by its path relative to the project folder. */
    public File child(String relativePath) {
        return new File(mDirectory, relativePath);
    }
}
