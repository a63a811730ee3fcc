package com.drarovan.base.io;

/** How a file is reached: DEFAULT reads and writes it directly, READ_ONLY only reads it. */
public enum AccessMode
{
    DEFAULT,
    READ_ONLY
}
