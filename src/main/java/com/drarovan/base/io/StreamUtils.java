package com.drarovan.base.io;

import java.io.IOException;
import java.io.Reader;

/**
 * The helpers of {@link StreamUtil} under the name their callers use.
 */
public final class StreamUtils
{
    private StreamUtils()
    {
    }

    /** Reads the text to its end and closes the reader. */
    public static String readAll(final Reader in) throws IOException
    {
        return StreamUtil.readFully(in);
    }
}
