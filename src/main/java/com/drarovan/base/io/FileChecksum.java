package com.drarovan.base.io;

import java.io.File;

/**
 * Checksums of the contents of files.
 */
public final class FileChecksum
{
    private FileChecksum()
    {
    }

    /** The MD5 checksum of the file's contents. */
    public static byte[] md5(final File file) throws java.io.IOException
    {
        try
        {
            return FileDigest.digest(file, "MD5");
        }
        catch (java.io.UncheckedIOException e)
        {
            throw e.getCause();
        }
    }
}
