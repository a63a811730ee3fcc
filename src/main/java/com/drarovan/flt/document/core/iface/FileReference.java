package com.drarovan.flt.document.core.iface;

import unnamed.ModelType;

/**
 * An object of a document that refers to a file: one the user chose on disk, or one that lies in a content package.
 */
public interface FileReference {

    /** The model type of the reference, whose name tells which kind of reference it is. */
    ModelType getType();
}
