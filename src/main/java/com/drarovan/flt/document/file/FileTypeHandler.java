package com.drarovan.flt.document.file;

import java.io.File;

/**
 * Finds the files of one file type for a document by a path of its own (e.g. relative to the folder the type's files
 * are kept in), so a document finds its file again on another computer.
 */
public interface FileTypeHandler {

    /** The handler's path for the file, or null (or "") when the file is not one of the handler's. */
    String getPathFor(File file);

    /** The file of the handler's path. */
    File resolve(String path);
}
