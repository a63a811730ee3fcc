package com.drarovan.base.io;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;

/**
 * Reads whole texts.
 */
public final class ReaderUtil
{
    private ReaderUtil()
    {
    }

    /** Reads the text to its end and closes the reader. */
    public static String readFully(final Reader in) throws IOException
    {
        return StreamUtil.readFully(in);
    }

    /**
     * Reads the text to its end and encodes it.
     *
     * @param nullTerminated Whether to add a 0 byte at the end.
     */
    public static byte[] readBytes(final Reader in, final Charset charset, final boolean nullTerminated)
        throws IOException
    {
        final byte[] bytes = readFully(in).getBytes(charset);
        if (!nullTerminated)
        {
            return bytes;
        }
        return java.util.Arrays.copyOf(bytes, bytes.length + 1);
    }
}
