package com.drarovan.base.io;

import java.io.File;
import java.io.IOException;

/**
 * A file that something else provides (an extension, a package): the file is reached when asked for.
 */
public interface FileSource
{
    File getFile() throws IOException;

    String getName();

    /** A text that tells the user where the file comes from. */
    String describe();
}
