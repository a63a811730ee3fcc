/*
 * Background task that, when run, makes its owning PluginLibraryRegistry scan its directories; the
 * host, name and executor are passed to BackgroundTask.
 */
package com.drarovan.flt.library.metadata.reader;

import java.util.concurrent.Executor;

import unnamed.BackgroundTask;
import unnamed.TaskHost;

class ScanTask extends BackgroundTask
{
    final PluginLibraryRegistry owner;
    
    ScanTask( PluginLibraryRegistry owner, TaskHost host, String name, Executor executor )
    {
        super( host, name, executor );
        this.owner = owner;
    }
    
    @Override
    public void run()
    {
        owner.scanDirectories();
    }
}
