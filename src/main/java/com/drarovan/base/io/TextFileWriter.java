package com.drarovan.base.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import unnamed.FileEntry;

/**
 * Writes a whole text file.
 */
public final class TextFileWriter
{
    private TextFileWriter()
    {
    }

    public static void write(final String text, final File file, final Charset charset, final WriteMode mode)
        throws IOException
    {
        TextFiles.write(text, file, charset, mode);
    }

    /** Writes the text to the file of the entry; READ_ONLY access refuses. */
    public static void writeText(final String text, final FileEntry entry, final Charset charset, final AccessMode mode)
        throws IOException
    {
        if (mode == AccessMode.READ_ONLY)
        {
            throw new IOException("Read only: " + entry);
        }
        TextFiles.write(text, entry.toFile(), charset, WriteMode.DEFAULT);
    }
}
