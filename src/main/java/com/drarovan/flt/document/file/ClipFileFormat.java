package com.drarovan.flt.document.file;

import com.drarovan.base.serial.file.InvalidFileHeaderException;

import java.io.File;
import java.io.IOException;

/** The format clip documents are read in. */
public abstract class ClipFileFormat {
    public static DocumentFileFormat getInstance() {
        return DocumentFileFormat.INSTANCE;
    }

    /** Reads the clip document of the file; a file of another kind is refused. */
    public abstract Object read(File file) throws InvalidFileHeaderException, IOException;
}
