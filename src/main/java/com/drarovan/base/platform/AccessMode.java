package com.drarovan.base.platform;

/** How a file is memory mapped; the ordinal is handed to the native library. */
public enum AccessMode
{
    READ_ONLY,
    READ_WRITE
}
