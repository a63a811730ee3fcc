package com.drarovan.flt.library.metadata.reader;

/** Makes the metadata reader the library scan uses. */
public abstract class MetadataReaderProvider {
    /**
     * Gives the reader that the library scan reads preset metadata with.
     */
    public abstract MetadataReader createReader();
}
