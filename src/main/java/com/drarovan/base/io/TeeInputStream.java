/*
 * Copies each byte read to a second stream, so the copy holds exactly what the reader consumed.
 * Skipped bytes go through read as well, so they reach the copy too.
 */
package com.drarovan.base.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An input stream that also writes every byte read to an output stream.
 */
public class TeeInputStream extends FilterInputStream
{
    public TeeInputStream(final InputStream in, final OutputStream copy)
    {
        super(in);
        this.copy = copy;
    }

    @Override
    public int read() throws IOException
    {
        final int b = super.read();
        // At end of stream read returns -1, which must not be written as a byte.
        if (b >= 0)
        {
            copy.write(b);
        }
        return b;
    }

    @Override
    public int read(final byte[] buffer, final int offset, final int length) throws IOException
    {
        final int n = super.read(buffer, offset, length);
        if (n > 0)
        {
            // Only the n bytes actually read are copied, starting at the caller's offset.
            copy.write(buffer, offset, n);
            copy.flush();
        }
        return n;
    }

    @Override
    public long skip(final long n) throws IOException
    {
        final byte[] buf = new byte[(int) Math.min(n, 8192)];
        // Reads instead of skipping, so skipped bytes are copied; at most 8192 per call, and end
        // of stream returns 0.
        final int read = read(buf, 0, buf.length);
        return Math.max(read, 0);
    }

    private final OutputStream copy;
}
