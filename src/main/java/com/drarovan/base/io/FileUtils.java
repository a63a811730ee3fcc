package com.drarovan.base.io;

import java.io.File;
import java.io.IOException;

/**
 * The helpers of {@link FileUtil} under the name their callers use, and a few more.
 */
public final class FileUtils extends FileUtil
{
    private FileUtils()
    {
    }

    /** Deletes the file or folder with all it holds; errors are ignored. */
    public static void deleteQuietly(final File file)
    {
        if (file == null)
        {
            return;
        }
        try
        {
            org.apache.commons.io.FileUtils.forceDelete(file);
        }
        catch (IOException | RuntimeException e)
        {
            // quietly
        }
    }

    public static String getNameWithoutExtension(final File file)
    {
        return baseName(file.getName());
    }

    /** Whether the file is the folder or lies below it. */
    public static boolean contains(final File folder, final File file)
    {
        return folder.getAbsoluteFile().equals(file.getAbsoluteFile()) || isAncestor(folder, file);
    }
}
