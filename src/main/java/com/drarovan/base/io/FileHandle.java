package com.drarovan.base.io;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.nio.channels.SeekableByteChannel;
import java.nio.file.StandardOpenOption;

import unnamed.FileLoader;
import unnamed.PackageSource;

/**
 * A file the library reads: the file, where it comes from (a content package or the file system)
 * and its file type.
 */
public class FileHandle
{
    protected FileHandle(final File file)
    {
        this.file = file;
    }

    public static FileHandle of(final File file)
    {
        return new FileHandle(file);
    }

    public static FileHandle forPath(final File file)
    {
        return new FileHandle(file);
    }

    public File getFile()
    {
        return file;
    }

    public String getName()
    {
        return file.getName();
    }

    public boolean exists()
    {
        return file.exists();
    }

    public boolean isDirectory()
    {
        return file.isDirectory();
    }

    public long length()
    {
        return file.length();
    }

    public long lastModified()
    {
        return file.lastModified();
    }

    /** Where the file comes from: its {@link PackageSource} when it is a content package, else the file. */
    public Object getSource()
    {
        return PackageSource.isPackage(file) ? new PackageSource(file) : file;
    }

    /** The type of the file, from its name, or <code>null</code>. */
    public FileLoader getFileType()
    {
        return FileLoader.typeOf(file);
    }

    public FileLoader getType()
    {
        return getFileType();
    }

    /** The audio format of the file's type, or <code>null</code> when it is no audio file. */
    public String getAudioFormat()
    {
        final FileLoader type = getFileType();
        return type == null ? null : type.getAudioFormat();
    }

    public InputStream openStream() throws IOException
    {
        return new BufferedInputStream(new FileInputStream(file));
    }

    public SeekableByteChannel openChannel() throws IOException
    {
        return FileChannel.open(file.toPath(), StandardOpenOption.READ);
    }

    /** Copies the file, or the folder with all it holds, to the target path (replacing files there). */
    public void copyTo(final File target) throws IOException
    {
        final java.nio.file.Path from = file.toPath();
        final java.nio.file.Path to = target.toPath();
        try (java.util.stream.Stream<java.nio.file.Path> paths = java.nio.file.Files.walk(from))
        {
            for (final java.util.Iterator<java.nio.file.Path> it = paths.iterator(); it.hasNext(); )
            {
                final java.nio.file.Path path = it.next();
                final java.nio.file.Path dest = to.resolve(from.relativize(path).toString());
                if (java.nio.file.Files.isDirectory(path))
                    java.nio.file.Files.createDirectories(dest);
                else
                    java.nio.file.Files.copy(path, dest, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Deletes the file, or the folder with all it holds. */
    public void delete() throws IOException
    {
        if (!file.exists())
            return;
        try (java.util.stream.Stream<java.nio.file.Path> paths = java.nio.file.Files.walk(file.toPath()))
        {
            final java.util.List<java.nio.file.Path> all = new java.util.ArrayList<>();
            paths.forEach(all::add);
            java.util.Collections.reverse(all);
            for (final java.nio.file.Path path : all)
                java.nio.file.Files.delete(path);
        }
    }

    @Override
    public boolean equals(final Object o)
    {
        return o instanceof FileHandle && ((FileHandle) o).file.equals(file);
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
