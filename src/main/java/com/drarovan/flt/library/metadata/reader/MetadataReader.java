package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.FileSource;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import java.io.File;

import unnamed.ItemMetadata;

public abstract class MetadataReader
{
    public final ItemMetadata readFile( File file )
        throws CouldNotReadMetadataException
    {
        return read( new FileSource( file ) );
    }
    
    public abstract ItemMetadata read( FileSource src )
        throws CouldNotReadMetadataException;
    
    public final boolean canReadFile( File file )
    {
        return canRead( new FileSource( file ) );
    }
    
    public abstract boolean canRead( FileSource src );
}
