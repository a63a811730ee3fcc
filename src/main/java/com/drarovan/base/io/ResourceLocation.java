package com.drarovan.base.io;

import java.io.File;

/**
 * A resource to load: its file, its format and whether it can be read as a stream.
 */
public interface ResourceLocation
{
    File getFile();

    /** The format of the resource (its file type), or <code>null</code> when unknown. */
    Object getFormat();

    boolean isStreamable();
}
