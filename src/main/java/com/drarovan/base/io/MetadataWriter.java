package com.drarovan.base.io;

/**
 * Writes the metadata a search index keeps with an entry, as a {@link MetadataReader} reads it.
 */
public interface MetadataWriter extends OutputWriter
{
}
