/*
 * Registers a watch service on the folder, or on the parent of a file, and with recursion on each
 * folder below it. A daemon thread then blocks on the service and turns each batch of events into
 * paths relative to the root. It collects the created, deleted and modified paths and passes their
 * name sets to the listener on that thread. The folders map links each watch key to its folder; it
 * is filled before the thread starts and afterwards only by that thread. Closing the service ends
 * the thread.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Watches a folder (and, recursively, the folders below it) and hands the changes on, relative to the folder; a file is
 * watched through its folder.
 */
public class SourceHandle {
    private final WatchService service;
    private final Thread thread;
    /**
     * Events name only the child, so the key's folder is needed to build the full path.
     */
    private final Map<WatchKey, Path> folders = new HashMap<>();
    private final Path root;

    private SourceHandle(File folder, boolean recursive, Consumer<TypeNameSets> listener) throws IOException {
        // a file is watched through its folder: its changes come under its name
        this.root = (folder.isFile() ? folder.getAbsoluteFile().getParentFile() : folder).toPath();
        this.service = FileSystems.getDefault().newWatchService();
        // Registration comes before the thread starts, so the first take already sees the keys.
        register(root, recursive);
        this.thread = new Thread(() -> pump(recursive, listener), "watch " + folder);
        // A daemon thread does not keep the JVM alive once other threads end.
        this.thread.setDaemon(true);
        this.thread.start();
    }

    /** Starts watching; flags are the kinds of changes wanted (unused: all kinds are reported). */
    public static SourceHandle watch(File folder, int flags, boolean recursive, Consumer<TypeNameSets> listener)
            throws IOException {
        return new SourceHandle(folder, recursive, listener);
    }

    private void register(Path dir, boolean recursive) throws IOException {
        folders.put(dir.register(service, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_DELETE,
                StandardWatchEventKinds.ENTRY_MODIFY), dir);
        if (recursive) {
            // Lists the direct subfolders, each of which registers its own in turn; null means the
            // folder could not be listed.
            File[] children = dir.toFile().listFiles(File::isDirectory);
            if (children != null) {
                for (File child : children) {
                    register(child.toPath(), true);
                }
            }
        }
    }

    private void pump(boolean recursive, Consumer<TypeNameSets> listener) {
        try {
            while (true) {
                WatchKey key = service.take();
                // A key missing from the map gives null, and all its events are skipped.
                Path dir = folders.get(key);
                ChangedPaths changes = new ChangedPaths();
                for (WatchEvent<?> event : key.pollEvents()) {
                    // OVERFLOW means events were lost and carries no path, so it is skipped.
                    if (dir == null || event.kind() == StandardWatchEventKinds.OVERFLOW) {
                        continue;
                    }
                    Path child = dir.resolve((Path)event.context());
                    // Example: root /music and child /music/drums/kick.wav give "drums/kick.wav";
                    // Windows separators become '/'.
                    String path = root.relativize(child).toString().replace(File.separatorChar, '/');
                    if (event.kind() == StandardWatchEventKinds.ENTRY_CREATE) {
                        changes.addAdded(path);
                        // A new folder is registered so that changes inside it are reported too.
                        if (recursive && child.toFile().isDirectory()) {
                            try {
                                register(child, true);
                            } catch (IOException e) {
                                // the folder went away or cannot be watched; keep watching the rest
                            }
                        }
                    } else if (event.kind() == StandardWatchEventKinds.ENTRY_DELETE) {
                        changes.addRemoved(path);
                    } else {
                        changes.addChanged(path);
                    }
                }
                // Without reset the key is never queued again and the folder goes silent.
                key.reset();
                // Batches with no usable events do not reach the listener.
                if (!changes.isEmpty()) {
                    listener.accept(changes.toNameSets());
                }
            }
        } catch (InterruptedException | java.nio.file.ClosedWatchServiceException e) {
            // stopped watching
        }
    }

    public void close() {
        try {
            // The blocked take then throws ClosedWatchServiceException, which ends the watch
            // thread.
            service.close();
        } catch (IOException ignored) {
        }
    }
}
