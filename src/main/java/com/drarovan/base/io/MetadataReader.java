package com.drarovan.base.io;

/**
 * Reads the metadata a search index keeps with an entry.
 */
public interface MetadataReader extends InputReader
{
}
