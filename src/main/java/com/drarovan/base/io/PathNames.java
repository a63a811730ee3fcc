package com.drarovan.base.io;

/**
 * The file name helpers of {@link FileUtil} for paths given as text.
 */
public final class PathNames
{
    private PathNames()
    {
    }

    /** The last part of the path without its extension. */
    public static String baseName(final String path)
    {
        return FileUtil.baseName(FileUtil.getFileName(path));
    }
}
