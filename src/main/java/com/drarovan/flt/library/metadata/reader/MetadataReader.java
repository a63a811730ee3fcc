/*
 * Base class for readers that turn a file into ItemMetadata, with a lazily built shared default
 * instance and a list of callbacks. Subclasses supply read and canRead. readFile and canReadFile
 * wrap a File in a FileHandle before calling them, and readFile also passes any PluginFileMetadata
 * result to each registered callback.
 */
package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.FileHandle;
import com.drarovan.flt.library.metadata.master.PluginFileMetadata;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import java.io.File;

import unnamed.ItemMetadata;

public abstract class MetadataReader
{
    /**
     * Created on the first getInstance call; the synchronized getter stops two concurrent first
     * calls from building two instances.
     */
    private static MetadataReader instance;

    /**
     * A copy-on-write list lets callbacks be added or removed while readFile is iterating, without
     * a ConcurrentModificationException.
     */
    private final java.util.List<MetadataReadCallback> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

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
        final ItemMetadata metadata = read( FileHandle.of( file ) );
        // Other metadata types are returned without notifying anyone, and if read throws, no
        // callback runs.
        if( metadata instanceof PluginFileMetadata )
        {
            for( MetadataReadCallback listener : listeners )
            {
                listener.pluginMetadataRead( (PluginFileMetadata) metadata );
            }
        }
        return metadata;
    }

    /** Tells the listener of each plug-in file whose metadata is read. */
    public void addListener( MetadataReadCallback listener )
    {
        listeners.add( listener );
    }

    public void removeListener( MetadataReadCallback listener )
    {
        listeners.remove( listener );
    }
    
    public abstract ItemMetadata read( FileHandle src )
        throws CouldNotReadMetadataException;
    
    public final boolean canReadFile( File file )
    {
        return canRead( FileHandle.of( file ) );
    }
    
    public abstract boolean canRead( FileHandle src );
}
