package com.drarovan.base.io;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads messages of a stream: each is a 32 bit big endian byte count and that many bytes.
 */
public final class StreamReader
{
    private StreamReader()
    {
    }

    /**
     * Reads the next message.
     *
     * @throws EOFException When the stream ends before or within the message.
     */
    public static byte[] readMessage(final InputStream in) throws IOException
    {
        final DataInputStream data = new DataInputStream(in);
        final int length = data.readInt();
        if (length < 0)
        {
            throw new IOException("Negative message length " + length);
        }
        final byte[] message = new byte[length];
        data.readFully(message);
        return message;
    }
}
