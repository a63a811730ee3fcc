package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.FileResource;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import unnamed.Metadata;

public class WrappingMetadataReader extends MetadataReader {

    private final MetadataReader delegate;

    public WrappingMetadataReader(MetadataReader delegate) {
        this.delegate = delegate;
    }

    @Override
    public Metadata read(FileResource fh) throws CouldNotReadMetadataException {
        try {
            return delegate.read(fh);
        } catch (CouldNotReadMetadataException e) {
            // Re-throw as-is
            throw e;
        } catch (Throwable th) {
            throw new IllegalStateException("Crash while reading metadata from " + fh, th);
        }
    }

    @Override
    public boolean canRead(FileResource fh) {
        try {
            return delegate.canRead(fh);
        } catch (Throwable th) {
            throw new IllegalStateException("Crash while checking if can read metadata from " + fh, th);
        }
    }
}
