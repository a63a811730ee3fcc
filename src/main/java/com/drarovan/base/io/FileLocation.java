/*
 * Wraps one file and compares, hashes and prints by it, so locations holding equal File paths are
 * equal and can serve as map keys.
 */
package com.drarovan.base.io;

import java.io.File;

/**
 * The place of a file the user chose or a document refers to.
 */
public final class FileLocation
{
    public FileLocation(final File file)
    {
        this.file = file;
    }

    public File file()
    {
        return file;
    }

    public File getFile()
    {
        return file;
    }

    public String getName()
    {
        return file.getName();
    }

    @Override
    public boolean equals(final Object o)
    {
        // Equality follows File.equals on the paths as given, so a relative and an absolute path
        // to one file are unequal.
        return o instanceof FileLocation && ((FileLocation) o).file.equals(file);
    }

    @Override
    public int hashCode()
    {
        return file.hashCode();
    }

    @Override
    public String toString()
    {
        return file.getPath();
    }

    private final File file;
}
