package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.FileResource;
import com.drarovan.flt.library.metadata.master.MetadataFile;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import java.io.File;
import java.io.IOException;

import lombok.SneakyThrows;
import unnamed.FileFunction;

/** Reads a metadata file and reports it to the file reader. */
class MetadataFileLoader implements FileFunction<File, MetadataFile> {

    final MetadataReader reader;

    final MetadataFileReader cache;

    MetadataFileLoader(MetadataFileReader cache, MetadataReader reader) {
        this.cache = cache;
        this.reader = reader;
    }

    @Override
    @SneakyThrows
    public MetadataFile apply(File file) {
        MetadataFile mf;
        try {
            mf = (MetadataFile) reader.read(new FileResource(file));

            cache.onFileRead(file, mf);
        } catch (CouldNotReadMetadataException e) {
            throw new IOException(e);
        }

        return mf;
    }
}
