package com.drarovan.base.io;

import java.io.IOException;
import java.nio.charset.Charset;

import unnamed.FileEntry;

/**
 * Reads a whole text file of the content folders.
 */
public final class TextFileReader
{
    private TextFileReader()
    {
    }

    public static String readText(final FileEntry entry, final Charset charset, final AccessMode mode) throws IOException
    {
        return TextFiles.read(entry.toFile(), charset, ReadOptions.DEFAULT);
    }
}
