/*
 * Opens text of content-folder entries by loading the whole file first and serving it from memory.
 */
package com.drarovan.base.io;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.Charset;

import unnamed.FileEntry;

/**
 * Opens readers on text files of the content folders.
 */
public final class Readers
{
    private Readers()
    {
    }

    public static Reader open(final FileEntry entry, final Charset charset, final ReaderMode mode) throws IOException
    {
        // Any mode other than NORMALIZE_LINE_ENDS, including null, gets the default read options.
        final ReadOptions options = mode == ReaderMode.NORMALIZE_LINE_ENDS ? ReadOptions.NORMALIZE_LINE_ENDS : ReadOptions.DEFAULT;
        return new StringReader(TextFiles.read(entry.toFile(), charset, options));
    }
}
