package com.drarovan.base.io;

import java.io.File;

/**
 * The file name helpers of {@link FileUtil} under the name their callers use.
 */
public final class FileNames
{
    private FileNames()
    {
    }

    public static String baseName(final File file)
    {
        return FileUtil.baseName(file.getName());
    }
}
