/*
 * Computes a digest of a file's whole content by streaming it through a MessageDigest in 64 KiB
 * blocks. digest(File) uses SHA-256, and the package-private form takes any algorithm name.
 */
package com.drarovan.base.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests of the contents of files.
 */
public final class FileDigest
{
    private FileDigest()
    {
    }

    /** The SHA-256 digest of the file's contents. */
    public static byte[] digest(final File file)
    {
        return digest(file, "SHA-256");
    }

    static byte[] digest(final File file, final String algorithm)
    {
        try (InputStream in = Files.newInputStream(file.toPath()))
        {
            final MessageDigest md = MessageDigest.getInstance(algorithm);
            final byte[] buf = new byte[65536];
            // read returns -1 at the end of the file, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; )
            {
                md.update(buf, 0, n);
            }
            return md.digest();
        }
        catch (IOException e)
        {
            // I/O errors leave as UncheckedIOException; FileChecksum.md5 unwraps it to throw the
            // IOException again.
            throw new UncheckedIOException(e);
        }
        catch (NoSuchAlgorithmException e)
        {
            // An unknown algorithm name ends as an IllegalStateException rather than as an I/O
            // error.
            throw new IllegalStateException(e);
        }
    }
}
