package com.drarovan.flt.prefs;

import java.io.File;

/** A file of the preferences (a location shown under its name). */
public class FileEntry extends LabelHolder {
    private final File file;

    public FileEntry(String name, File file) {
        super(name);
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
