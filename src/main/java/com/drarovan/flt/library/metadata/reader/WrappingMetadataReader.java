/*
 * Wraps another MetadataReader so that unexpected throwables from it, including errors and runtime
 * exceptions, become IllegalStateException with the file handle in the message.
 * CouldNotReadMetadataException from read passes through unchanged, so callers still handle
 * ordinary read failures as before.
 */
package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.FileHandle;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import unnamed.ItemMetadata;

public class WrappingMetadataReader extends MetadataReader {

    private final MetadataReader delegate;

    public WrappingMetadataReader(MetadataReader delegate) {
        this.delegate = delegate;
    }

    @Override
    public ItemMetadata read(FileHandle fh) throws CouldNotReadMetadataException {
        try {
            return delegate.read(fh);
        } catch (CouldNotReadMetadataException e) {
            // Re-throw as-is
            throw e;
        } catch (Throwable th) {
            // Anything else, including an Error, is wrapped, with the handle in the message and
            // the original throwable kept as the cause.
            throw new IllegalStateException("Crash while reading metadata from " + fh, th);
        }
    }

    @Override
    public boolean canRead(FileHandle fh) {
        try {
            return delegate.canRead(fh);
        } catch (Throwable th) {
            // canRead declares no checked failure, so every throwable from the delegate is wrapped
            // here.
            throw new IllegalStateException("Crash while checking if can read metadata from " + fh, th);
        }
    }
}
