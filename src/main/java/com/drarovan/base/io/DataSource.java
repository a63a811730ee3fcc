package com.drarovan.base.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bytes to read, from a file or elsewhere.
 */
public interface DataSource
{
    /** A name that tells the user what the bytes are. */
    String getName();

    InputStream openStream() throws IOException;
}
