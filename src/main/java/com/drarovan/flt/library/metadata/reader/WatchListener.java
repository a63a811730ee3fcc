/*
 * Debounces change reports for one watched directory. Each accept merges the reported paths into a
 * pending ChangedPaths and restarts a timer, and flush hands the batch to the registry only once
 * delay milliseconds pass without a new call.
 */
package com.drarovan.flt.library.metadata.reader;

import java.util.Timer;
import java.util.Set;
import java.util.TimerTask;
import java.util.function.Consumer;

import unnamed.ChangedPaths;
import unnamed.TypeNameSets;

/** Gathers the changes of a watched folder and hands them to the registry once the folder was quiet for a while. */
class WatchListener implements Consumer<TypeNameSets> {
    private final PluginLibraryRegistry registry;
    private final Timer timer;
    private final long delay;
    private final WatchedDirectory directory;
    private ChangedPaths pending;
    private TimerTask task;

    WatchListener(PluginLibraryRegistry registry, Timer timer, long delay, WatchedDirectory directory) {
        this.registry = registry;
        this.timer = timer;
        this.delay = delay;
        this.directory = directory;
    }

    @Override
    public synchronized void accept(TypeNameSets changes) {
        if (pending == null) {
            pending = new ChangedPaths();
        }
        // Both unions go through addChanged alike; a null set adds nothing.
        Set removed = changes.unionPrimaryAndSecondary();
        Set added = changes.unionTertiaryAndSecondary();
        if (removed != null) {
            for (Object path : removed) {
                pending.addChanged((String)path);
            }
        }
        if (added != null) {
            for (Object path : added) {
                pending.addChanged((String)path);
            }
        }
        // Cancelling the old task and scheduling a new one restarts the quiet period. With delay
        // 500, calls at 0 ms and 300 ms produce one flush at about 800 ms.
        if (task != null) {
            task.cancel();
        }
        task = new TimerTask() {
            @Override
            public void run() {
                flush();
            }
        };
        timer.schedule(task, delay);
    }

    private void flush() {
        ChangedPaths changes;
        // Taking and clearing the batch under the lock means calls made during the registry call
        // start a fresh batch rather than being lost. The registry call itself runs outside the
        // lock.
        synchronized (this) {
            changes = pending;
            pending = null;
            task = null;
        }
        if (changes != null) {
            registry.onFileChanges(directory, changes.toNameSets());
        }
    }
}
