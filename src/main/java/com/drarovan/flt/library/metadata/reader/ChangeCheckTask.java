/*
 * A background task that, when its executor runs it, passes one watched folder and its set of
 * paths back to the registry's scanFiles; it holds no state beyond these references.
 */
package com.drarovan.flt.library.metadata.reader;

import java.util.Set;
import java.util.concurrent.Executor;

import unnamed.BackgroundTask;
import unnamed.TaskHost;

/** Reads the new and changed paths of a watched folder again. */
class ChangeCheckTask extends BackgroundTask {
    private final PluginLibraryRegistry owner;
    private final WatchedDirectory directory;
    private final Set paths;

    ChangeCheckTask(PluginLibraryRegistry owner, TaskHost host, String name, Executor executor,
            WatchedDirectory directory, Set paths) {
        super(host, name, executor);
        this.owner = owner;
        this.directory = directory;
        this.paths = paths;
    }

    @Override
    public void run() {
        owner.scanFiles(directory, paths);
    }
}
