/*
 * Walks a folder tree and registers each folder whose name ends in .pdlib as a plug-in library.
 * For such a folder it resolves the path through the FileEntry and reads its plug-in file info for
 * the native architecture via PluginHosts. It then hands the folder, the info and the
 * WatchedDirectory to PluginLibraryRegistry.registerLibrary, logging and skipping any folder whose
 * info cannot be read.
 */
package com.drarovan.flt.library.metadata.reader;

import com.drarovan.flt.library.metadata.master.PluginFileInfo;

import java.io.File;

import unnamed.Debug;
import unnamed.FileAttributes;
import unnamed.FileEntry;
import unnamed.FilePath;
import unnamed.FolderVisitor;
import unnamed.Architecture;
import unnamed.LibraryReadException;
import unnamed.VisitResult;

class PdlibScanner implements FolderVisitor
{
    final FileEntry finder;
    final WatchedDirectory listener;
    final PluginLibraryRegistry cache;
    
    PdlibScanner( PluginLibraryRegistry cache, FileEntry finder, 
                  WatchedDirectory listener )
    {
        this.cache = cache;
        this.finder = finder;
        this.listener = listener;
    }
    
    @Override
    public VisitResult enterFolder( FilePath folder, FileAttributes attr )
    {
        // Only the folder name is tested, so Synth.pdlib matches and Synth.pdlib.bak does not;
        // CONTINUE is returned whether or not it matched.
        if( folder.getName().endsWith( ".pdlib" ) )
        {
            final FileEntry folderEntry = this.finder.resolve( folder );
            try
            {
                File folderFile = folderEntry.toFile();
                Debug.LOG.info( "Scanning APPD implementation " + folderEntry );
                PluginFileInfo metadata = PluginHosts.readFileInfo( folderFile, Architecture.getNative() );
                cache.registerLibrary( folderFile, metadata, listener );
            }
            catch( LibraryReadException ex1)
            {
                Debug.LOG.warn( "Could not read APPD library info from " + folderEntry.getPath(), ex1);
            }
            catch( PluginHostException ex )
            {
                Debug.LOG.warn( "Could not read APPD library info from " + folderEntry.getPath(), ex);
            }
        }
        
        return VisitResult.CONTINUE;
    }
    
    @Override
    public VisitResult visit( FilePath folder )
    {
        // Plain files need no handling here, because libraries are detected when their folder is
        // entered.
        return VisitResult.CONTINUE;
    }
    
    @Override
    public VisitResult leaveFolder( FilePath folder, VisitResult result )
    {
        return VisitResult.CONTINUE;
    }
}
