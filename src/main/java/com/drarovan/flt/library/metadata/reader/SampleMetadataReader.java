/*
 * Singleton reader that turns a wavetable-capable audio file into WavetableMetadata holding its
 * table count and table size. canRead gates which files are accepted, and read simply delegates to
 * readSample.
 */
package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.FileHandle;
import com.drarovan.flt.library.metadata.master.WavetableMetadata;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import java.io.IOException;
import java.io.InputStream;

import unnamed.ItemMetadata;
import unnamed.WavetableInfo;
import unnamed.WavetableReader;

public class SampleMetadataReader extends MetadataReader
{
    private static final SampleMetadataReader INSTANCE = new SampleMetadataReader();

    
    public static SampleMetadataReader getInstance()
    {
        return INSTANCE;
    }
    
    
    public WavetableMetadata readSample( FileHandle src )
        throws CouldNotReadMetadataException
    {
        // try-with-resources closes the stream whether reading succeeds or throws.
        try( InputStream in = src.openStream() )
        {
            WavetableInfo sampleInfo = WavetableReader.read( in );
            return WavetableMetadata.create( src, sampleInfo.getTableCount(),
                                             sampleInfo.getTableSize() );
        }
        catch( IOException e )
        {
            // Only IOException is wrapped; other exceptions reach the caller unchanged.
            throw new CouldNotReadMetadataException( e );
        }
    }

    
    @Override
    public boolean canRead( FileHandle src )
    {
        // Both checks must pass: the file type must map to a wavetable format, and the handle must
        // report an audio format.
        return WavetableReader.getFormat( src.getFileType() ) != null
            && src.getAudioFormat() != null;
    }

    
    @Override
    public ItemMetadata read( FileHandle src )
        throws CouldNotReadMetadataException
    {
        return readSample( src );
    }
}
