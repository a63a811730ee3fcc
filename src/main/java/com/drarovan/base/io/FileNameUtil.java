package com.drarovan.base.io;

import java.io.File;

/**
 * The file name helpers of {@link FileUtil} under the name their callers use.
 */
public final class FileNameUtil
{
    private FileNameUtil()
    {
    }

    public static String getBaseName(final File file)
    {
        return FileUtil.baseName(file.getName());
    }

    public static String sanitize(final String name)
    {
        return FileUtil.sanitize(name);
    }
}
