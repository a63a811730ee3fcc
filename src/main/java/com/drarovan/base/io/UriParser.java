package com.drarovan.base.io;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Reads URIs, taking a plain absolute path as a <code>file:</code> URI.
 */
public final class UriParser
{
    private UriParser()
    {
    }

    public static URI parse(final String text) throws URISyntaxException
    {
        if (text.startsWith("/") || (text.length() > 2 && text.charAt(1) == ':' && (text.charAt(2) == '\\' || text.charAt(2) == '/')))
        {
            return new File(text).toURI();
        }
        return new URI(text);
    }
}
