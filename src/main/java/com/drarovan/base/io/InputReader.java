package com.drarovan.base.io;

import java.io.IOException;

/**
 * Reads the values of a binary stream: bytes, booleans, 32 bit integers (little endian) and strings
 * (a 32 bit byte count, then the UTF-8 bytes).
 */
public interface InputReader
{
    byte readByte() throws IOException;

    boolean readBoolean() throws IOException;

    int readInt() throws IOException;

    long readLong() throws IOException;

    String readString() throws IOException;
}
