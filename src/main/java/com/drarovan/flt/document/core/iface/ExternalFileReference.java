package com.drarovan.flt.document.core.iface;

/** A reference to a file the user chose on disk. */
public interface ExternalFileReference extends FileReference {
}
