package com.drarovan.base.io;

import java.io.File;
import java.net.URI;

/**
 * Turns <code>file:</code> URIs into files.
 */
public final class FileUriUtil
{
    private FileUriUtil()
    {
    }

    /** The file the URI names, or <code>null</code> when it names no local file. */
    public static File toFile(final URI uri)
    {
        if (!"file".equalsIgnoreCase(uri.getScheme()))
        {
            return null;
        }
        try
        {
            return new File(uri);
        }
        catch (IllegalArgumentException e)
        {
            return uri.getPath() == null ? null : new File(uri.getPath());
        }
    }
}
