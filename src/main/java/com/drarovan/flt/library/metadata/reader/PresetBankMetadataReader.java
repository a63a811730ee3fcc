/*
 * Reads metadata from VST preset bank files through a single shared instance.
 */
package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.FileHandle;
import com.drarovan.flt.library.metadata.master.PresetBankMetadata;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import java.io.IOException;

import unnamed.ItemMetadata;
import unnamed.VstPresetBankType;

public class PresetBankMetadataReader extends MetadataReader
{
    /**
     * Built eagerly when the class loads, so getInstance needs no locking.
     */
    private static final PresetBankMetadataReader INSTANCE = new PresetBankMetadataReader();

    
    public static PresetBankMetadataReader getInstance()
    {
        return INSTANCE;
    }

    
    public PresetBankMetadata readPresetBank( FileHandle src )
        throws CouldNotReadMetadataException
    {
        try
        {
            // Parsing is left to PresetBankMetadata.read, and any IOException from it is rethrown
            // as CouldNotReadMetadataException.
            return PresetBankMetadata.read( src );
        }
        catch( IOException e )
        {
            throw new CouldNotReadMetadataException( e );
        }
    }

    
    @Override
    public boolean canRead( FileHandle src )
    {
        // Directories are rejected before the type is checked; only a file whose type is a
        // VstPresetBankType is accepted.
        return !src.isDirectory() && src.getFileType() instanceof VstPresetBankType;
    }

    
    @Override
    public ItemMetadata read( FileHandle src )
        throws CouldNotReadMetadataException
    {
        return readPresetBank( src );
    }
}
