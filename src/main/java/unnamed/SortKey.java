/*
 * Tracks one library entry through its indexing cycle. Activation, preference changes and file
 * events mark the entry stale, and refresh queues it with the library at most once at a time. The
 * library's worker thread then calls index for each stage: the files stage lists the folders and
 * compares them with the known items, and the other stages read metadata for items that have none.
 * Changes collect in the added, removed and updated lists under the entry's own lock.
 * indexingFinished drains those lists into the library's observers and queues the entry again if a
 * change arrived during the run.
 */
package unnamed;

import com.drarovan.flt.library.metadata.reader.MetadataReader;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * An entry of the media library (a collection, a location, a content library): the folders it scans and the items it
 * found in them. The library refreshes it on its event thread and indexes it on its worker thread, stage by stage
 * (see {@link IndexStages}); its rank orders it among the library's entries.
 */
public abstract class SortKey implements ControlTarget {
    /**
     * Shared by all entries, so each new entry gets the next number and ranks follow creation
     * order, starting at 1.
     */
    private static final AtomicInteger RANKS = new AtomicInteger();

    private final MediaLibrary library;
    private final String name;
    private final ContentType type;
    private final boolean recursive;
    private final List<File> directories;
    private final int rank = RANKS.incrementAndGet();

    /**
     * Items are keyed by file and guarded by the entry's lock, because the worker thread changes
     * them while other threads read them.
     */
    private final Map<File, ContentItem> items = new HashMap<>();
    /**
     * These three lists hold the changes since the last indexingFinished, which copies and clears
     * them.
     */
    private final List<ContentItem> added = new ArrayList<>();
    private final List<ContentItem> removed = new ArrayList<>();
    private final List<ContentItem> updated = new ArrayList<>();
    private LibraryRoot root;
    private boolean active;
    /**
     * Stale means a rescan is wanted; queued means the library holds the entry for indexing, so
     * refresh does not hand it over twice.
     */
    private boolean stale;
    private boolean dirty;
    private boolean queued;

    /**
     * @param type the type of all the files found, or null to tell each file's type by its extension
     */
    protected SortKey(MediaLibrary library, String name, ContentType type, boolean recursive, File... directories) {
        this.library = library;
        this.name = name;
        this.type = type;
        this.recursive = recursive;
        // Wraps the varargs array as a fixed-size list; getDirectory throws on an entry made
        // without any folder.
        this.directories = Arrays.asList(directories);
    }

    public MediaLibrary getLibrary() {
        return library;
    }

    public String getName() {
        return name;
    }

    /** The (first) folder of the entry. */
    public File getDirectory() {
        return directories.get(0);
    }

    public int getRank() {
        return rank;
    }

    public void activate() {
        // Active must be set first because refresh returns at once for an inactive entry; force
        // queues it even when not stale.
        active = true;
        refresh(true, false);
    }

    /** Stops the entry; its items leave the index. */
    public void deactivate() {
        // Set before taking the lock, so a scan that enters its locked part afterwards sees the
        // entry inactive and adds nothing.
        active = false;
        synchronized (this) {
            for (ContentItem item : items.values()) {
                library.getIndex().remove(item);
            }
            items.clear();
            added.clear();
            updated.clear();
        }
    }

    /** Schedules the entry for indexing, when it is active and stale or when forced. */
    public void refresh(boolean force, boolean track) {
        // Example: an inactive entry returns; an active entry that is neither forced nor stale
        // returns; an active forced entry goes on.
        if (!active || !force && !stale) {
            return;
        }
        // While queued, stale is left as it is, so the refresh at the end of indexingFinished can
        // queue the entry again.
        if (!queued) {
            stale = false;
            queued = true;
            library.addPending(this, track);
        }
    }

    /** The preferences mark the entry for a rescan. */
    @Override
    public void setDirtyState(boolean dirty) {
        // A false state never clears stale; only queueing clears it.
        if (dirty) {
            stale = true;
        }
    }

    public void applyRoot(LibraryRoot root) {
        this.root = root;
        // Marks the entry for a rescan without queueing it; the next refresh does that.
        stale = true;
    }

    public boolean isStale() {
        return stale;
    }

    /** Whether the items changed since the last call. */
    public boolean isDirty() {
        // Read-and-reset: a second call returns false until another indexing run reports changes.
        boolean result = dirty;
        dirty = false;
        return result;
    }

    public void fileChanged(File file) {
        if (contains(file)) {
            stale = true;
        }
    }

    public void fileRemoved(File file) {
        if (contains(file)) {
            stale = true;
        }
    }

    public void filesMoved(File oldPath, File newPath) {
        if (contains(oldPath) || contains(newPath)) {
            stale = true;
        }
    }

    private boolean contains(File file) {
        for (File dir : directories) {
            // Path.startsWith compares whole name elements, so /a/bc is not inside /a/b; paths are
            // compared as given, without being resolved.
            if (file.toPath().startsWith(dir.toPath())) {
                return true;
            }
        }
        return false;
    }

    /** What the given index stage has to do for this entry, or null if nothing. */
    public List getPendingChanges(int stage) {
        // While the entry is queued, its folders are the work of every stage.
        return queued ? directories : null;
    }

    /** Runs one index stage on the library's worker thread. */
    public void index(int stage, boolean track, MediaLibrary library, BackgroundTask task) {
        // Only the files stage scans folders; every other stage reads metadata.
        if (IndexStages.get(stage) == IndexStage.FILES) {
            indexFiles(library);
        } else {
            readMetadata(track, task);
        }
    }

    private void indexFiles(MediaLibrary library) {
        Set<File> found = new HashSet<>();
        for (File dir : directories) {
            if (!dir.isDirectory()) {
                continue;
            }
            // Files.walk descends all levels below the folder, while Files.list gives only its
            // direct children; try-with-resources closes the stream.
            try (Stream<Path> paths = recursive ? Files.walk(dir.toPath()) : Files.list(dir.toPath())) {
                // Keeps regular files whose names do not start with a dot.
                found.addAll(paths.filter(Files::isRegularFile)
                        .map(Path::toFile)
                        .filter(f -> !f.getName().startsWith("."))
                        .collect(Collectors.toList()));
            } catch (IOException | java.io.UncheckedIOException e) {
                // A failed listing is logged and the loop goes on to the next folder.
                Diagnostics.log.warn("Could not list " + dir, e);
            }
        }
        synchronized (this) {
            // An entry deactivated during the scan drops the result.
            if (!active) {
                return;
            }
            // Iterates over a copy so items can be removed inside the loop without a
            // ConcurrentModificationException.
            for (ContentItem item : new ArrayList<>(items.values())) {
                if (!found.contains(item.getFile())) {
                    items.remove(item.getFile());
                    library.getIndex().remove(item);
                    removed.add(item);
                }
            }
            for (File file : found) {
                if (!items.containsKey(file)) {
                    // The type given to the constructor wins; without one, the type comes from the
                    // file's extension.
                    ContentItem item = new ContentItem(file, type != null ? type : typeOf(file), this);
                    items.put(file, item);
                    library.getIndex().add(item);
                    added.add(item);
                }
            }
        }
    }

    private void readMetadata(boolean track, BackgroundTask task) {
        List<ContentItem> unread;
        synchronized (this) {
            // Takes the list under the lock, but reads outside it, so slow file reads do not hold
            // the lock.
            unread = items.values().stream().filter(i -> i.getMetadata() == null).collect(Collectors.toList());
        }
        MetadataReader reader = MetadataReader.getInstance();
        int done = 0;
        for (ContentItem item : unread) {
            // Files the reader cannot handle are skipped but still count toward progress.
            if (reader.canReadFile(item.getFile())) {
                try {
                    item.setMetadata(reader.readFile(item.getFile()));
                    synchronized (this) {
                        // Items read after deactivation are not reported.
                        if (active) {
                            updated.add(item);
                        }
                    }
                } catch (CouldNotReadMetadataException | RuntimeException e) {
                    Diagnostics.log.warn("Could not read the metadata of " + item.getFile(), e);
                }
            }
            done++;
            if (track) {
                // Example: after 3 of 4 items the progress is 0.75; with nothing unread the loop
                // never runs, so there is no division by zero.
                task.setProgress((double) done / unread.size());
            }
        }
    }

    /** The indexing of the entry ended: the library's observers are told what changed. */
    public void indexingFinished() {
        // Cleared first so the refresh at the end can queue the entry again.
        queued = false;
        List<ContentItem> newItems;
        List<ContentItem> oldItems;
        List<ContentItem> readItems;
        // Copies and clears under the lock, then dispatches outside it.
        synchronized (this) {
            newItems = new ArrayList<>(added);
            oldItems = new ArrayList<>(removed);
            readItems = new ArrayList<>(updated);
            added.clear();
            removed.clear();
            updated.clear();
        }
        // Observers hear of additions, then removals, then metadata updates, each with the filter
        // for the item's type.
        for (ContentItem item : newItems) {
            library.dispatchChange(item, library.getFilter(item.getType()));
        }
        for (ContentItem item : oldItems) {
            library.dispatchRemove(item, library.getFilter(item.getType()));
        }
        for (ContentItem item : readItems) {
            library.dispatchUpdate(item, library.getFilter(item.getType()));
        }
        // Set only when at least one list had items.
        if (!newItems.isEmpty() || !oldItems.isEmpty() || !readItems.isEmpty()) {
            dirty = true;
        }
        // a change seen while the entry was being indexed is indexed now
        refresh(false, false);
    }

    /** Passes each item of the entry to the consumer. */
    public void forEachItem(Consumer consumer) {
        List<ContentItem> all;
        synchronized (this) {
            // Copies under the lock, so the consumer runs without holding it.
            all = new ArrayList<>(items.values());
        }
        all.forEach(consumer);
    }

    /** The type of a file by its extension. */
    static ContentType typeOf(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        // With no dot, lastIndexOf gives -1 and the whole name is taken. Example: "Kick.WAV" gives
        // "wav", so SAMPLE; "README" gives "readme", so FILE.
        String ext = name.substring(name.lastIndexOf('.') + 1);
        switch (ext) {
            case "wav":
            case "aif":
            case "aiff":
            case "flac":
            case "mp3":
            case "ogg":
                return ContentType.SAMPLE;
            case "sfz":
            case "multisample":
                return ContentType.MULTI_SAMPLE;
            case "mid":
            case "midi":
                return ContentType.MIDI_CLIP;
            case "clip":
                return ContentType.CLIP;
            case "wt":
                return ContentType.WAVETABLE;
            case "preset":
                return ContentType.PRESET;
            case "vstpreset":
            case "fxp":
            case "fxb":
            case "h2p":
                return ContentType.PLUGIN_PRESET;
            case "dawproject":
            case "als":
            case "project":
                return ContentType.PROJECT;
            case "template":
                return ContentType.TEMPLATE;
            default:
                return ContentType.FILE;
        }
    }

    @Override
    public String toString() {
        return name + " " + directories;
    }
}
