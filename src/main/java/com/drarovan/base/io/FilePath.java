package com.drarovan.base.io;

/**
 * A path of a file below a content folder, read from its text.
 */
public class FilePath extends unnamed.FilePath
{
    public FilePath(final String path)
    {
        super(path);
    }

    /** Reads a path separated by '/' (a leading or trailing '/' is dropped). */
    public static FilePath parse(final String text)
    {
        String path = text.replace('\\', '/');
        while (path.startsWith("/"))
        {
            path = path.substring(1);
        }
        while (path.endsWith("/"))
        {
            path = path.substring(0, path.length() - 1);
        }
        return new FilePath(path);
    }
}
