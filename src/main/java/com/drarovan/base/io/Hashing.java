package com.drarovan.base.io;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 digests of texts and bytes, used as keys of caches.
 */
public final class Hashing
{
    private Hashing()
    {
    }

    public static byte[] hashBytes(final byte[] bytes)
    {
        try
        {
            return MessageDigest.getInstance("SHA-256").digest(bytes);
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** The digest of the UTF-8 bytes of the text. */
    public static byte[] hashString(final String text)
    {
        return hashBytes(text.getBytes(StandardCharsets.UTF_8));
    }
}
