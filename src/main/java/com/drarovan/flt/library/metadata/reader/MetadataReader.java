package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.FileHandle;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import java.io.File;

import unnamed.ItemMetadata;

public abstract class MetadataReader
{
    private static MetadataReader instance;

    /** The reader of all the file types the library reads. */
    public static synchronized MetadataReader getInstance()
    {
        if( instance == null )
        {
            instance = ReaderPools.createDefault();
        }
        return instance;
    }

    public final ItemMetadata readFile( File file )
        throws CouldNotReadMetadataException
    {
        return read( FileHandle.of( file ) );
    }
    
    public abstract ItemMetadata read( FileHandle src )
        throws CouldNotReadMetadataException;
    
    public final boolean canReadFile( File file )
    {
        return canRead( FileHandle.of( file ) );
    }
    
    public abstract boolean canRead( FileHandle src );
}
