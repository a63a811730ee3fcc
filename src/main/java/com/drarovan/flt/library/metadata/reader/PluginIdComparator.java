/*
 * Matches an Integer plug-in id against a PluginFileMetadata for lookups; it is not used for
 * ordering.
 */
package com.drarovan.flt.library.metadata.reader;

import com.drarovan.flt.device.DeviceIds;
import com.drarovan.flt.library.metadata.master.PluginFileMetadata;
import com.drarovan.flt.library.metadata.master.PluginMetadata;

import java.util.Comparator;
import java.util.List;

@SuppressWarnings( "unchecked" )
class PluginIdComparator implements Comparator
{
    @Override
    public int compare( Object key, Object pluginInfo )
    {
        // Returns 0 as soon as any plug-in in the file satisfies DeviceIds.matches, and -1
        // otherwise, never a positive value. A non-Integer key or a different metadata type throws
        // ClassCastException.
        int pluginId = (Integer)key;
        for( PluginMetadata entry : (List<PluginMetadata>)((PluginFileMetadata)pluginInfo).getPlugins() )
            if( DeviceIds.matches( entry.getId(), pluginId ) )
                return 0;
        
        return -1;
    }
}
