package com.drarovan.base.io;

import java.io.DataInputStream;
import java.io.InputStream;

/**
 * Reads the values a {@link DataWriter} writes (big endian, as {@link DataInputStream}).
 */
public final class DataReader extends DataInputStream
{
    private DataReader(final InputStream in)
    {
        super(in);
    }

    public static DataReader open(final InputStream in)
    {
        return new DataReader(in);
    }
}
