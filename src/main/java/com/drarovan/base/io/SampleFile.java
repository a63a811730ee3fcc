package com.drarovan.base.io;

import java.io.File;
import java.io.IOException;

import unnamed.FileEntry;
import unnamed.FileLoader;
import unnamed.SampleExtractor;
import unnamed.WavFile;

/**
 * An audio file to analyse or play: a file of its own, or a sample embedded in a container file
 * at a location that the container's loader understands.
 */
public class SampleFile extends FileHandle
{
    public SampleFile(final File file)
    {
        this(file, null);
    }

    /**
     * @param file The file, or the container file of an embedded sample.
     * @param location The location of the sample within the container, or <code>null</code>.
     */
    public SampleFile(final File file, final String location)
    {
        super(file);
        this.location = location;
    }

    /** Whether the sample is embedded in a container file. */
    public boolean isEmbedded()
    {
        return location != null;
    }

    /** The location of an embedded sample within its container, or <code>null</code>. */
    public String getLocation()
    {
        return location;
    }

    /** The loader of the file's type. */
    public FileLoader getLoader()
    {
        return getFileType();
    }

    /** The audio data to analyse: the file itself, or the embedded sample as extracted from its container. */
    public FileEntry getAudioSource() throws IOException
    {
        return FileEntry.of(location == null ? getFile() : SampleExtractor.get().extract(getFile(), location));
    }

    /** Opens the file as WAV to read its audio format. */
    public WavFile getAudioInfo() throws IOException
    {
        return WavFile.open(getFile());
    }

    @Override
    public String toString()
    {
        return location == null ? super.toString() : super.toString() + "#" + location;
    }

    private final String location;
}
