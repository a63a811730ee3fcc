/*
 * Keeps the media library's entries in three groups (built-in, package and user) and hands each
 * one to the subclass through addChild, activating it at once if the library is already running.
 * open() must run before the filters or favorites are used: it builds the filters keyed by content
 * type, the built-in collections and the favorites. setPackagesDirectory adds a wavetable
 * collection as a package entry. Tracks, return tracks, master tracks, content entries, and
 * project and library sources join the user group, which is mirrored in items and is the only
 * group whose members are removed here. Content entries have their own lock.
 */
package unnamed;

import com.drarovan.ramona.core.InvariantFailedException;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The base of the media library: its folders, its entries (built-in collections, the collections of the installed
 * packages, and the user's folders, locations and content libraries), its filters by content type, its search index
 * and its observers. Subclasses make the collections and filters and keep the entries as children.
 */
public abstract class LibraryBase {
    protected final EngineHub engineHub = new EngineHub();
    /**
     * Guards only contentEntries; the other lists in this class are read and changed without a
     * lock.
     */
    protected final Object contentEntryLock = new Object();
    protected String libraryPath;
    protected String projectsPath;
    protected String packagesPath;

    private final LibraryIndex index = new LibraryIndex();
    /**
     * Holds the same members as userChildren, because addUserChild and removeUserChild update
     * both: tracks, content entries, and project and library sources, but no built-in or package
     * entry.
     */
    private final TargetList items = new TargetList();
    private final Map<ContentType, LibraryFilter> filters = new EnumMap<>(ContentType.class);
    /**
     * The entries of each group in the order they were added; the getters below hand out copies.
     */
    private final List<SortKey> builtInChildren = new ArrayList<>();
    private final List<SortKey> packageChildren = new ArrayList<>();
    private final List<SortKey> userChildren = new ArrayList<>();
    private final List<Track> trackList = new ArrayList<>();
    private final List<ReturnTrack> returnTrackList = new ArrayList<>();
    private final List<MasterTrack> masterTrackList = new ArrayList<>();
    private final List<ContentEntry> contentEntries = new ArrayList<>();
    private LibraryConfiguration configuration;
    private FileCollection favorites;
    /**
     * Set at the end of open(); from then on checkInvariants requires both configuration and
     * favorites.
     */
    private boolean open;

    /** Makes the filters, the built-in collections and the favorites. */
    public void open() {
        assert Assertions2.check(!open);
        configuration = createConfiguration();
        // Filters are keyed by the type each one reports, so if two factories report the same
        // type, only the later one stays in the map.
        for (LibraryFilter filter : new LibraryFilter[]{createDeviceFilter(), createPresetFilter(),
                createPluginFilter(), createSampleFilter(), createMultiSampleFilter(), createClipFilter(),
                createWavetableFilter(), createProjectFilter(), createTemplateFilter(), createModulatorFilter(),
                createModuleFilter(), createPluginPresetFilter(), createFileFilter()}) {
            filters.put(filter.getType(), filter);
        }
        // These go through addEntry, so a subclass that already reports itself running gets them
        // activated immediately.
        addBuiltInChild(createDeviceCollection());
        addBuiltInChild(createModulatorCollection());
        addBuiltInChild(createModuleCollection());
        // The favorites are not an entry: they go into no children list and are never passed to
        // addChild, only linked back by setLibrary.
        favorites = createFavoritesCollection();
        favorites.setLibrary(this);
        // Set last, so a check on the same thread sees open only after the configuration and
        // favorites exist.
        open = true;
    }

    public boolean isOpen() {
        return open;
    }

    public abstract boolean isRunning();

    /** The filter of a content type; types without a filter of their own fall under the files. */
    public LibraryFilter getFilter(ContentType type) {
        // A type with no filter gets the FILE filter. Before open() both lookups miss, so the
        // result is null.
        LibraryFilter filter = filters.get(type);
        return filter != null ? filter : filters.get(ContentType.FILE);
    }

    protected void setDirectories(String libraryDirectory, String projectsDirectory, String packagesDirectory) {
        setLibraryDirectory(libraryDirectory);
        setProjectsDirectory(projectsDirectory);
        setPackagesDirectory(packagesDirectory);
    }

    protected void setPackagesDirectory(String path) {
        // The path is stored before the collection is made, so createWavetableCollection can read
        // the new packagesPath. Each call adds one more wavetable collection.
        packagesPath = path;
        addPackageChild(createWavetableCollection());
    }

    protected void setProjectsDirectory(String path) {
        projectsPath = path;
    }

    protected void setLibraryDirectory(String path) {
        libraryPath = path;
    }

    protected abstract DeviceCollection createDeviceCollection();

    protected abstract ModulatorCollection createModulatorCollection();

    protected abstract ModuleCollection createModuleCollection();

    protected abstract LibraryCollection createLibraryCollection();

    protected abstract ProjectCollection createProjectCollection();

    protected abstract PresetCollection createPresetCollection();

    protected abstract WavetableCollection createWavetableCollection();

    protected abstract SampleCollection createSampleCollection();

    protected abstract MultiSampleCollection createMultiSampleCollection();

    protected abstract ClipCollection createClipCollection();

    protected abstract TemplateCollection createTemplateCollection();

    protected abstract FileCollection createFavoritesCollection();

    protected abstract LibraryFilter createDeviceFilter();

    protected abstract LibraryFilter createPresetFilter();

    protected abstract LibraryFilter createPluginFilter();

    protected abstract LibraryFilter createSampleFilter();

    protected abstract LibraryFilter createMultiSampleFilter();

    protected abstract LibraryFilter createClipFilter();

    protected abstract LibraryFilter createWavetableFilter();

    protected abstract LibraryFilter createProjectFilter();

    protected abstract LibraryFilter createTemplateFilter();

    protected abstract LibraryFilter createModulatorFilter();

    protected abstract LibraryFilter createModuleFilter();

    protected abstract LibraryFilter createPluginPresetFilter();

    protected abstract LibraryFilter createFileFilter();

    protected abstract LibraryConfiguration createConfiguration();

    protected abstract void addChild(SortKey child);

    protected abstract void removeChild(SortKey child);

    protected void addPresetSource(PresetSource source) {
        // A source that is not a SortKey fails here with ClassCastException before it is added
        // anywhere.
        addPackageChild((SortKey) source);
    }

    protected void addSampleSource(SampleSource source) {
        addPackageChild((SortKey) source);
    }

    protected void addMultiSampleSource(MultiSampleSource source) {
        addPackageChild((SortKey) source);
    }

    protected void addClipSource(ClipCollection source) {
        addPackageChild(source);
    }

    protected void addTemplateSource(TemplateSource source) {
        addPackageChild((SortKey) source);
    }

    protected void addProjectSource(ProjectSource source) {
        // Project and library sources join the user group, unlike preset, sample, multi-sample,
        // clip and template sources, so they also appear in items.
        addUserChild((SortKey) source);
    }

    protected void addLibrarySource(LibrarySource source) {
        addUserChild((SortKey) source);
    }

    private void addBuiltInChild(SortKey child) {
        builtInChildren.add(child);
        addEntry(child);
    }

    private void addPackageChild(SortKey child) {
        packageChildren.add(child);
        addEntry(child);
    }

    private void addUserChild(SortKey child) {
        userChildren.add(child);
        addEntry(child);
        items.add(child);
    }

    private void removeUserChild(SortKey child) {
        // The group lists are updated first, then the subclass's children, and deactivate runs
        // last whether or not the library is running.
        userChildren.remove(child);
        items.remove(child);
        removeChild(child);
        child.deactivate();
    }

    /** A new entry of a running library starts at once; the others start with the library. */
    private void addEntry(SortKey child) {
        addChild(child);
        if (isRunning()) {
            child.activate();
        }
    }

    public List getBuiltInChildren() {
        // A raw list of SortKey copies, so changing it does not affect the library.
        return new ArrayList<>(builtInChildren);
    }

    public List getPackageChildren() {
        return new ArrayList<>(packageChildren);
    }

    public List getUserChildren() {
        return new ArrayList<>(userChildren);
    }

    /** The library's locations, which the preferences mark for a rescan. */
    public TargetList getItems() {
        return items;
    }

    protected void registerTrack(Track track) {
        // Appends the track: the index passed is the current size, so with 3 tracks the new one
        // goes to index 3.
        onTrackAdded(track, trackList.size());
    }

    public void onTrackAdded(Track track, int index) {
        // add(index) throws IndexOutOfBoundsException if the index is past the size; in that case
        // the user-child bookkeeping never runs.
        trackList.add(index, track);
        addUserChild(track);
    }

    protected void onTrackRemoved(Track track, int index, boolean propagate) {
        // Removes by equals and ignores index and propagate. An unknown track leaves the list
        // unchanged but still goes through removeUserChild.
        trackList.remove(track);
        removeUserChild(track);
    }

    protected void registerReturnTrack(ReturnTrack track) {
        onReturnTrackAdded(track, returnTrackList.size());
    }

    public void onReturnTrackAdded(ReturnTrack track, int index) {
        returnTrackList.add(index, track);
        addUserChild(track);
    }

    protected void onReturnTrackRemoved(ReturnTrack track, int index, boolean propagate) {
        returnTrackList.remove(track);
        removeUserChild(track);
    }

    protected void registerMasterTrack(MasterTrack track) {
        onMasterTrackAdded(track, masterTrackList.size());
    }

    public void onMasterTrackAdded(MasterTrack track, int index) {
        masterTrackList.add(index, track);
        addUserChild(track);
    }

    protected void onMasterTrackRemoved(MasterTrack track, int index, boolean propagate) {
        masterTrackList.remove(track);
        removeUserChild(track);
    }

    protected void registerContentEntry(ContentEntry entry) {
        int position;
        // Only the size is read under the lock; onContentEntryAdded takes the lock again for the
        // insert.
        synchronized (contentEntryLock) {
            position = contentEntries.size();
        }
        onContentEntryAdded(entry, position);
    }

    public void onContentEntryAdded(ContentEntry entry, int index) {
        synchronized (contentEntryLock) {
            contentEntries.add(index, entry);
        }
        // Runs outside the lock, so the subclass's addChild and activate are not called while
        // contentEntryLock is held.
        addUserChild(entry);
    }

    protected void onContentEntryRemoved(ContentEntry entry, int index, boolean propagate) {
        synchronized (contentEntryLock) {
            contentEntries.remove(entry);
        }
        removeUserChild(entry);
    }

    public int getContentEntryCount() {
        synchronized (contentEntryLock) {
            return contentEntries.size();
        }
    }

    public ContentEntry getContentEntry(int index) {
        synchronized (contentEntryLock) {
            // Throws IndexOutOfBoundsException for an index outside 0 to count-1.
            return contentEntries.get(index);
        }
    }

    public List getContentEntries() {
        synchronized (contentEntryLock) {
            // The copy is taken under the lock, so checkInvariants can iterate over it without
            // holding the lock.
            return new ArrayList<>(contentEntries);
        }
    }

    public abstract void refreshAll();

    public abstract void handleFileChanged(File file);

    /** Tells the observers that entries changed. */
    protected void fireChanged() {
        engineHub.fireChanged();
    }

    /** Runs the command after the current event of the event thread. */
    protected void runDeferred(Runnable command) {
        AppThread.invokeLater(command);
    }

    public EngineHub getEngineHub() {
        return engineHub;
    }

    public LibraryIndex getIndex() {
        return index;
    }

    public void checkInvariants() throws InvariantFailedException {
        // The configuration and favorites are checked only once open is set.
        if (open && (configuration == null || favorites == null)) {
            throw new InvariantFailedException("open library without configuration or favorites");
        }
        // Every content entry must also be a user child; onContentEntryAdded and
        // onContentEntryRemoved keep the two lists in step.
        if (!userChildren.containsAll(getContentEntries())) {
            throw new InvariantFailedException("content entry that is not a child of the library");
        }
    }
}
