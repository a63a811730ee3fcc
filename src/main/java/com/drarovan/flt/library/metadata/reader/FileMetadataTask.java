/*
 * Read task that turns a File into FileMetadata: opening the source and checking the format both
 * go to the shared MetadataFileReader, and each result is passed on as a snapshot. The base
 * FileReadTask gets the generation, file, schedule, listener and serializer; this class supplies
 * only the three hooks.
 */
package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.FileHandle;
import com.drarovan.flt.library.metadata.master.FileMetadata;

import java.io.File;

import unnamed.FileFunction;
import unnamed.FileReadTask;
import unnamed.ObjectSerializer;
import unnamed.ScanSchedule;

class FileMetadataTask extends FileReadTask<File, FileMetadata> {
    final MetadataFileReader presetFile;

    FileMetadataTask(MetadataFileReader presetFile, int generation, File file, ScanSchedule callback,
            FileFunction listener, ObjectSerializer readType) {
        super(generation, file, callback, listener, readType);
        this.presetFile = presetFile;
    }

    @Override
    protected FileHandle openFile(File file) {
        return this.presetFile.openSource(file);
    }

    @Override
    protected FileMetadata convertResult(FileMetadata value) {
        return value.snapshot();
    }

    @Override
    protected boolean accept(File file) {
        // The check opens its own handle through openFile, so each acceptance test costs one file
        // open.
        return this.presetFile.canRead(this.openFile(file));
    }
}
