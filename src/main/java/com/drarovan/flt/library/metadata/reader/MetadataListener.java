/*
 * Callback that receives a list of metadata in a single call.
 */
package com.drarovan.flt.library.metadata.reader;

import java.util.List;

public interface MetadataListener
{
    void onMetadata( List metadata );
}
