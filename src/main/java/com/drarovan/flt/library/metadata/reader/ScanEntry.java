package com.drarovan.flt.library.metadata.reader;

import com.drarovan.flt.library.metadata.master.LibraryMetadata;

import java.io.File;

class ScanEntry
{
    final File file;
    final LibraryMetadata metadata;
    final ScanListener listener;
    
    public ScanEntry( File file, LibraryMetadata metadata, ScanListener listener )
    {
        this.file = file;
        this.metadata = metadata;
        this.listener = listener;
    }
}
