package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.DataSource;
import com.drarovan.flt.library.metadata.master.MetadataValue;

import java.io.File;

import unnamed.FileReadTask;
import unnamed.ReadCallback;
import unnamed.ReadMode;
import unnamed.ReadProgressListener;

class FileMetadataTask extends FileReadTask<File, MetadataValue> {
    final MetadataFileReader presetFile;

    FileMetadataTask(MetadataFileReader presetFile, int generation, File file, ReadCallback callback,
            ReadProgressListener listener, ReadMode readType) {
        super(generation, file, callback, listener, readType);
        this.presetFile = presetFile;
    }

    @Override
    protected DataSource openFile(File file) {
        return this.presetFile.openSource(file);
    }

    @Override
    protected MetadataValue convertResult(MetadataValue value) {
        return value.snapshot();
    }
}
