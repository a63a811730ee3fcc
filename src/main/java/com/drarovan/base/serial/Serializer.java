package com.drarovan.base.serial;

import java.io.IOException;

import unnamed.FileEntry;

/**
 * Writes objects to files and reads them back.
 */
public interface Serializer
{
    /** Writes the object to the file of the entry, replacing it. */
    void write(Object object, FileEntry entry) throws IOException;

    /**
     * Reads the object the file of the entry holds.
     *
     * @throws SerializationException When the file does not hold an object this serializer wrote.
     */
    Object read(FileEntry entry) throws IOException, SerializationException;
}
