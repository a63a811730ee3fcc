/*
 * Picks a metadata reader for each file by asking the pooled readers, in list order, whether they
 * can read it, and hands the file to the first that accepts. canRead and read both run this same
 * search, so read probes the readers again, and the list's order decides the winner when several
 * readers match.
 */
package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.FileHandle;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import java.util.List;

import unnamed.ItemMetadata;

/** Reads a file with the first of its readers that can read it. */
public class ReaderPool extends MetadataReader {
    private final List<MetadataReader> readers;

    public ReaderPool(List<MetadataReader> readers) {
        this.readers = readers;
    }

    @Override
    public boolean canRead(FileHandle src) {
        return readerFor(src) != null;
    }

    @Override
    public ItemMetadata read(FileHandle src) throws CouldNotReadMetadataException {
        MetadataReader reader = readerFor(src);
        if (reader == null) {
            throw new CouldNotReadMetadataException("No metadata reader for " + src.getFile());
        }
        return reader.read(src);
    }

    /**
     * Scans the readers in list order and returns null when none accepts the file; canRead turns
     * that null into false and read turns it into an exception.
     */
    private MetadataReader readerFor(FileHandle src) {
        for (MetadataReader reader : readers) {
            if (reader.canRead(src)) {
                return reader;
            }
        }
        return null;
    }
}
