package com.drarovan.base.io;

import java.io.File;

import unnamed.FileEntry;

/**
 * A file whose changes are watched: its size and time of last change when it was looked at.
 */
public final class FileInfo implements Source
{
    private FileInfo(final FileEntry entry)
    {
        this.entry        = entry;
        final File file   = entry.toFile();
        this.length       = file.length();
        this.lastModified = file.lastModified();
    }

    public static FileInfo of(final FileEntry entry)
    {
        return new FileInfo(entry);
    }

    public FileEntry getEntry()
    {
        return entry;
    }

    public long length()
    {
        return length;
    }

    @Override
    public long lastModified()
    {
        return lastModified;
    }

    /** Whether the file changed since it was looked at. */
    public boolean hasChanged()
    {
        final File file = entry.toFile();
        return file.length() != length || file.lastModified() != lastModified;
    }

    @Override
    public String toString()
    {
        return entry.toString();
    }

    private final FileEntry entry;
    private final long      length;
    private final long      lastModified;
}
