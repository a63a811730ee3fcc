package com.drarovan.base.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/**
 * Reads whole streams.
 */
public final class StreamUtil
{
    private StreamUtil()
    {
    }

    /** Reads the stream to its end and closes it. */
    public static byte[] readFully(final InputStream in) throws IOException
    {
        try (InputStream s = in)
        {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buf = new byte[8192];
            for (int n; (n = s.read(buf)) > 0; )
            {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Reads the text to its end and closes the reader. */
    public static String readFully(final Reader in) throws IOException
    {
        try (Reader r = in)
        {
            final StringBuilder sb = new StringBuilder();
            final char[] buf = new char[8192];
            for (int n; (n = r.read(buf)) > 0; )
            {
                sb.append(buf, 0, n);
            }
            return sb.toString();
        }
    }
}
