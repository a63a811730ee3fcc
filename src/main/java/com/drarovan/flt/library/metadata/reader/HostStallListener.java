package com.drarovan.flt.library.metadata.reader;

import java.io.File;

/** Told when the plug-in host stops responding while reading a file, and when it responds again. */
public interface HostStallListener {
    void hostStalled(File file, StalledCommandAborter aborter);

    void hostResumed(File file);
}
