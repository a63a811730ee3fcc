/*
 * Reads file metadata through a cached scanner placed in front of another MetadataReader. The
 * constructor builds a loader over the wrapped reader and a serializer for the cache folder, and
 * passes both to a FileMetadataTask that becomes the scanner. scan and scanFiltered fill the
 * scanner from folders, and getPlugins and findPlugins query what it holds. read and readMetadata
 * ask the scanner for a single file, while canRead is answered by the wrapped reader alone.
 */
package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.FileHandle;

import com.drarovan.base.io.FileUtils;
import com.drarovan.flt.library.metadata.master.FileMetadata;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import java.io.File;
import java.io.IOException;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import unnamed.CachedFileScanner;
import unnamed.Debug;
import unnamed.ItemMetadata;
import unnamed.PooledThreadFactory;
import unnamed.ScanSchedule;

public class MetadataFileReader extends MetadataReader
{
    private final CachedFileScanner scanner;
    private final MetadataReader reader;
    
    /**
     * The loader, the serializer and the task are all given this before the scanner and reader
     * fields are assigned, so code reached from their constructors sees both fields as null.
     */
    public MetadataFileReader( File cacheFolder, int cacheVersion, MetadataReader reader,
                               Class serializer )
    {
        assert Debug.check( serializer != null );
        PooledThreadFactory threadFactory = ThreadFactories.getInstance().get( 454 );
        assert Debug.check( threadFactory != null );
        CachedMetadataSerializer serialier = new CachedMetadataSerializer( this, serializer );
        MetadataFileLoader opener = new MetadataFileLoader( this, reader );
        scanner =
            new FileMetadataTask( this, cacheVersion, cacheFolder, ScanSchedule.DEFAULT, opener,
                                                  serialier );
        this.reader = reader;
    }
    
    /**
     * Empty by default; a subclass overrides it to react to a metadata result.
     */
    protected void onRead( FileMetadata metadata )
    {
    }
    
    /**
     * Empty by default; a subclass overrides it to react to metadata read from a given file.
     */
    protected void onFileRead( File file, FileMetadata metadata )
    {   
    }

    
    public void scan( File folder )
    {
        scanner.scan( folder );
    }

    
    public void scanFiltered( File nativeFolder )
    {
        assert Debug.check( nativeFolder != null );
        // With assertions disabled, a null folder makes the call return without scanning.
        if( nativeFolder == null )
            return;
        
        final File folder = nativeFolder;
        // The filter keeps only files for which FileUtils.contains(folder, file) is true. The
        // folder is copied into a final local so the lambda can capture it.
        scanner.scanFiltered( ( File file ) -> FileUtils.contains( folder, file ) );
    }

    
    public List getPlugins()
    {
        // Returns the scanner's own list of everything it holds.
        return scanner.getAll();
    }
    
    
    @SuppressWarnings( "unchecked" )
    public void forEachPlugin( Consumer c )
    {
        scanner.forEachFailure( c );
    }

    
    @SuppressWarnings( "unchecked" )
    public List findPlugins( Object key, Comparator comp )
    {
        // key and comp are passed to the scanner unchanged. PluginIdComparator, for example,
        // expects an Integer key and returns 0 for a file that holds a plug-in with a matching id.
        return scanner.find( key, comp );
    }

    
    public FileMetadata readMetadata( FileHandle src )
        throws CouldNotReadMetadataException
    {
        try
        {
            // The scanner is keyed by the underlying File rather than the handle. Its result is
            // cast to FileMetadata, and an IOException is rethrown as
            // CouldNotReadMetadataException.
            return (FileMetadata)scanner.read( src.getFile() );
        }
        catch( IOException ex )
        {
            throw new CouldNotReadMetadataException( ex );
        }
    }

    
    @Override
    public boolean canRead( FileHandle src )
    {
        // Whether a file is readable depends only on the wrapped reader, not on what the cache
        // holds.
        return reader.canRead( src );
    }

    protected FileHandle openSource( File file )
    {
        return FileHandle.of( file );
    }

    
    @Override
    public ItemMetadata read( FileHandle src )
        throws CouldNotReadMetadataException
    {
        // Routing through readMetadata gives both entry points the same exception wrapping.
        return readMetadata( src );
    }
}
