/*
 * Keeps plug-in file metadata read through the base reader and lets callers look up plug-ins by
 * device id or by name. When the base class reports a file, onFileRead and onRead cast the
 * metadata and forward it to the typed handlers. The file handler first tells each listener
 * registered under the plug-in's normalized device id, then tells every scan callback about the
 * whole file. addListener replays matches that are already cached, so late listeners still get
 * data. Listener and scan-callback lists each use their own lock, and scan closes the plug-in host
 * processes even when scanning throws.
 */
package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.FileHandle;
import com.drarovan.flt.device.DeviceIds;
import com.drarovan.flt.library.metadata.master.FileMetadata;
import com.drarovan.flt.library.metadata.master.PluginFileMetadata;
import com.drarovan.flt.library.metadata.master.PluginMetadata;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import unnamed.Debug;
import unnamed.Architecture;
import unnamed.IntObjectHashMap;
import unnamed.IntObjectMap;
import unnamed.PlatformDetector;
import unnamed.PluginFileSystem;
import unnamed.ScanFailure;

public class PluginMetadataCache extends MetadataFileReader
{
    /**
     * Maps a normalized device id to a list of MetadataListener; every read and write synchronizes
     * on this map.
     */
    private final IntObjectMap listenersById = new IntObjectHashMap();
    /**
     * Scan callbacks, guarded by synchronizing on the list itself; they are invoked while that
     * lock is held.
     */
    private final List scanListeners = new ArrayList();
    private static final Comparator idComparator = new PluginIdComparator();
    
    public PluginMetadataCache( File cacheFolder )
    {
        super( cacheFolder, 25, PluginFormat.VST2.getReader(), PluginFileMetadata.class );
    }

    @Override
    protected FileHandle openSource( File file )
    {
        return PluginFileSystem.getInstance().open( file );
    }

    
    /**
     * Returns the first native match, or else the first match at all, or null when none matches.
     * For matches A (not native), B (native), C (native), B replaces A, and C does not replace B.
     */
    public PluginMetadata findBestPlugin( int deviceId )
    {
        // Take the first match, unless a later one is native and the current one is not.
        List plugins = findPlugins( deviceId, idComparator );
        PluginMetadata bestMatch = null;
        for( PluginFileMetadata info : (List<PluginFileMetadata>)plugins )
            for( PluginMetadata entry : (List<PluginMetadata>)info.getPlugins() )
                if( DeviceIds.matches( entry.getId(), deviceId ) )
                    if( bestMatch == null )
                        bestMatch = entry;
                    else if( Architecture.isNative( entry.getArchitecture() ) && !Architecture.isNative( bestMatch.getArchitecture() ) )
                        bestMatch = entry;
        
        return bestMatch;
    }

    
    /**
     * Collects every matching entry from all cached files and returns an empty list when none
     * match; addListener uses this to replay cached data.
     */
    public List findAllPlugins( int deviceId )
    {
        List plugins = findPlugins( deviceId, idComparator );
        List matches = new ArrayList();
        for( PluginFileMetadata info : (List<PluginFileMetadata>)plugins )
            for( PluginMetadata entry : (List<PluginMetadata>)info.getPlugins() )
                if( DeviceIds.matches( entry.getId(), deviceId ) )
                    matches.add( entry );
        
        return matches;
    }
    
    protected void onPluginFileRead( File file, PluginFileMetadata info )
    {
        super.onFileRead( file, info );
        for( PluginMetadata entry : (List<PluginMetadata>)info.getPlugins() )
        {
            int deviceId = entry.getId();
            MetadataListener[] listeners = null;
            // The listener list is copied to an array under the lock, so callbacks run without the
            // lock and may add or remove listeners.
            synchronized( listenersById )
            {
                // Same normalized key that addListener stores under.
                List inner = (List)listenersById.get( DeviceIds.normalize( deviceId ) );
                if( inner != null )
                    listeners = (MetadataListener[])inner.toArray( new MetadataListener[ inner.size() ] );
            }
            
            if( listeners != null )
            {
                // Each matching entry is sent as its own one-element list, so a file with three
                // plug-ins under one id causes three calls.
                List entries = Collections.singletonList( entry );
                for( MetadataListener listener : listeners )
                    listener.onMetadata( entries );
            }
        }
        
        synchronized( scanListeners )
        {
            for( MetadataReadCallback scanListener : (List<MetadataReadCallback>)scanListeners )
                scanListener.pluginMetadataRead( info );
        }
    }
    
    protected void onPluginRead( PluginFileMetadata info )
    {
        super.onRead( info );
        // onLoaded runs only after the base onRead handling has finished.
        info.onLoaded();
    }

    
    public void addListener( int deviceId, MetadataListener listener )
    {
        // Normalizing makes ids that DeviceIds treats as equal share one listener list.
        final int normalizedId = DeviceIds.normalize( deviceId );
        synchronized( listenersById )
        {
            assert Debug.check( listener != null );
            List inner = (List)listenersById.get( normalizedId );
            if( inner == null )
            {
                // Lists are created lazily; removeListener never removes an emptied list from the
                // map.
                inner = new ArrayList( 3 );
                listenersById.put( normalizedId, inner );
            }
            // Duplicates are caught only by the assertion; with assertions off, a listener added
            // twice is called twice.
            assert Debug.check( !inner.contains( listener ) );
            inner.add( listener );
        }
        
        // The replay runs outside the lock and uses the caller's unnormalized id.
        List entries = findAllPlugins( deviceId );
        if( !entries.isEmpty() )
            listener.onMetadata( entries );
    }

    
    public void removeListener( int deviceId, MetadataListener listener )
    {
        synchronized( listenersById )
        {
            List inner = (List)listenersById.get( DeviceIds.normalize( deviceId ) );
            // With assertions off, an unknown id or listener makes this call do nothing.
            assert Debug.check( inner != null );
            if( inner != null )
            {
                assert Debug.check( inner.contains( listener ) );
                inner.remove( listener );
            }
        }
    }

    
    /**
     * Does a linear scan of every cached file and returns the first plug-in whose vendor equals
     * the fixed vendor string and whose name matches exactly, or null.
     */
    public PluginMetadata findPluginByName( String name )
    {
        List metadatas = getPlugins();
        for( PluginFileMetadata metadata : (List<PluginFileMetadata>)metadatas )
            for( PluginMetadata plugin : (List<PluginMetadata>)metadata.getPlugins() )
                if( plugin.getVendor().equals( "u-he" ) && plugin.getName().equals( name ) )
                    return plugin;
        
        return null;
    }

    
    public void addScanListener( MetadataReadCallback callback )
    {
        assert Debug.check( callback != null );
        assert Debug.check( !scanListeners.contains( callback ) );
        synchronized( scanListeners )
        {
            scanListeners.add( callback );
        }
    }

    
    public void removeScanListener( MetadataReadCallback callback )
    {
        assert Debug.check( callback != null );
        assert Debug.check( scanListeners.contains( callback ) );
        synchronized( scanListeners )
        {
            scanListeners.remove( callback );
        }
    }
    
    /**
     * Every failure is kept except one whose message says it is not a plug-in file while the file
     * has the platform's library extension. On Windows, such a failure for a.dll is dropped, but
     * one for a.txt is kept.
     */
    public void collectFailures( final List failures )
    {
        final Consumer<ScanFailure> vst2Consumer =  ( ScanFailure x ) ->
            {
                final File file = (File)x.getFile();
                if( !x.getMessage().contains( "Not a plug-in file" ) || !hasPlatformExtension( file.getName() ) )
                    failures.add( x );
            };
            
        forEachPlugin( vst2Consumer );
    }
    
    private static boolean hasPlatformExtension( String name )
    {
        if( PlatformDetector.isLinux() )
            return name.endsWith( ".so" );
        
        if( PlatformDetector.isWindows() )
            return name.endsWith( ".dll" );
        
        // On other platforms no extension matches, so every not-a-plug-in failure is kept.
        return false;
    }
    
    /** Scans the folder and ends the plug-in host processes the scan started. */
    @Override
    public void scan( File folder )
    {
        try
        {
            super.scan( folder );
        }
        finally
        {
            // Runs in finally, so the host processes started by the scan are ended even when the
            // scan throws.
            PluginHosts.closeAll();
        }
    }
    
    @Override
    protected void onFileRead( File file, FileMetadata metadata )
    {
        // The cast holds because the constructor registers PluginFileMetadata as the metadata
        // class.
        onPluginFileRead( file, (PluginFileMetadata)metadata );
    }
    
    @Override
    protected void onRead( FileMetadata metadata )
    {
        onPluginRead( (PluginFileMetadata)metadata );
    }
}
