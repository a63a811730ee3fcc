/*
 * Holds, in final fields, a scanned library file together with its plug-in info and the
 * WatchedDirectory it was found under.
 */
package com.drarovan.flt.library.metadata.reader;

import com.drarovan.flt.library.metadata.master.PluginFileInfo;

import java.io.File;

class ScanEntry
{
    final File file;
    final PluginFileInfo metadata;
    final WatchedDirectory listener;
    
    public ScanEntry( File file, PluginFileInfo metadata, WatchedDirectory listener )
    {
        this.file = file;
        this.metadata = metadata;
        this.listener = listener;
    }
}
