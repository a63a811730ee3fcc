package com.drarovan.extension.api.project.file;

import java.io.File;

/** An audio file that audio notes play. */
public interface SampleReference {
    File getFile();

    /** Length of the file in seconds, or a negative value when it is not known. */
    double getDuration();
}
