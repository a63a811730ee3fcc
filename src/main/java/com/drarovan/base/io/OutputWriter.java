package com.drarovan.base.io;

import java.io.IOException;

/**
 * Writes the values that an {@link InputReader} reads, in the same form.
 */
public interface OutputWriter
{
    void writeByte(int value) throws IOException;

    void writeBoolean(boolean value) throws IOException;

    void writeInt(int value) throws IOException;

    void writeLong(long value) throws IOException;

    void writeString(String value) throws IOException;

    void flush() throws IOException;
}
