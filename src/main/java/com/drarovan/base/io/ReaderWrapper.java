/*
 * Ensures a reader is buffered without wrapping an already buffered one twice.
 */
package com.drarovan.base.io;

import java.io.BufferedReader;
import java.io.Reader;

/**
 * Wraps readers: DEFAULT buffers them.
 */
public enum ReaderWrapper
{
    DEFAULT;

    public Reader wrap(final Reader reader)
    {
        // A BufferedReader is returned as is.
        return reader instanceof BufferedReader ? reader : new BufferedReader(reader);
    }
}
