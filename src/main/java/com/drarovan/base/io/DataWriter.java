package com.drarovan.base.io;

import java.io.DataOutputStream;
import java.io.OutputStream;

/**
 * Writes values that a {@link DataReader} reads (big endian, as {@link DataOutputStream}).
 */
public final class DataWriter extends DataOutputStream
{
    private DataWriter(final OutputStream out)
    {
        super(out);
    }

    public static DataWriter wrap(final OutputStream out)
    {
        return new DataWriter(out);
    }
}
