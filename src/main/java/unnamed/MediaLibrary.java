/*
 * Keeps the program's single media library: it builds the content collections and filters, mirrors
 * tracks and content entries into locked lists, and forwards library changes to the engines held
 * by the engine hub. The expected order of calls is create (which runs initialize and then open),
 * setSource to give a root, and then start, which registers for plugin library changes, scans
 * them, starts the worker thread and activates the child groups. Indexing is batched on the app
 * thread: addPending gathers categories, flushPending sends one batch per index stage to the
 * worker thread, and the results come back through AppThread.invokeLater. The dispatch methods
 * send each change only to the engines whose library filter is the same object as the change's
 * filter.
 */
package unnamed;

import com.drarovan.flt.library.metadata.master.LibraryInfo;
import com.drarovan.flt.library.metadata.reader.PluginLibraryRegistry;
import com.drarovan.flt.library.metadata.reader.MetadataReadCallback;
import com.drarovan.flt.library.metadata.reader.MetadataReader;
import com.drarovan.flt.packaging.core.ContentFolder;
import com.drarovan.flt.packaging.core.PackageInfo;
import com.drarovan.ramona.core.InvariantFailedException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.stream.Collectors;

/**
 * Singleton library of content collections.
 *
 * <p>The worker thread is started in {@link #start()}; the message thread and
 * the worker thread are stopped and joined in {@link #stop()}.
 */
public class MediaLibrary extends LibraryBase implements TrackFactory {
    /**
     * Set by initialize and read by hasInstance and getInstance; initialize asserts that it is
     * still null, so only one library is expected per process.
     */
    static MediaLibrary instance;
    /**
     * Mirrors of the base class's track lists, kept at the same indices as the base reports; each
     * list is guarded by synchronizing on the list itself, so the getters can copy it from any
     * thread.
     */
    private final List tracks = new ArrayList<>();
    private final List returnTracks = new ArrayList<>();
    private final List masterTracks = new ArrayList<>();
    private final List fileEntries = new ArrayList<>();
    private final MessageThread uiThread = new MessageThread();
    private final WorkerThread workerThread = new WorkerThread();
    /**
     * Registered SortKey groups, added and removed through addChild and removeChild; start, stop,
     * propagateRoot and the file and indexing notifications all walk this list.
     */
    private final List children = new ArrayList<>();

    // State
    int revision = 0;
    private File rootDirectory;
    private ContentRoot storage;
    private File favoritesDirectory;
    private boolean started;
    private boolean running;
    private final LibraryEventBus eventBus =
            new LibraryEventBus(this);
    private LibraryRoot root;

    /**
     * Null means no flush is queued; addPending uses the null-to-non-null change to schedule
     * exactly one flushPending per batch, and flushPending sets both fields back to null.
     */
    private List pendingChanges;
    private List pendingTracks;

    /**
     * Package id to version, built by setPackages; it stays null until setPackages is first
     * called.
     */
    private Map packageIndex;

    /** Whether the program has made its media library. */
    public static boolean hasInstance() {
        return instance != null;
    }

    /**
     * Asserts that create or initialize has already run; with assertions off, this returns null
     * before that point.
     */
    public static MediaLibrary getInstance() {
        assert Assertions2.check(instance != null);
        return instance;
    }

    public static MediaLibrary create(
            File rootDirectory,
            ContentRoot storage,
            String resourcesUrl,
            String xinfo,
            String osdesc,
            File favoritesDirectory) {
        // Construction, initialize and open must run in this order, because initialize registers
        // the instance and the directories before open marks the library as started.
        MediaLibrary lib = new MediaLibrary();
        lib.initialize(
                rootDirectory, storage, resourcesUrl, xinfo, osdesc,
                favoritesDirectory);
        lib.open();
        assert Assertions2.check(lib.isOpen());
        return lib;
    }

    protected MediaLibrary() {
    }

    /**
     * Initializes the media library environment.
     */
    protected final void initialize(
            File rootDirectory,
            ContentRoot storage,
            String resourcesUrl,
            String xinfo,
            String osdesc,
            File favoritesDirectory) {
        // A second library would overwrite the singleton, so initialize asserts that instance is
        // unset before claiming it.
        assert Assertions2.check(instance == null);
        instance = this;
        this.rootDirectory = rootDirectory;
        this.storage = storage;
        this.favoritesDirectory = favoritesDirectory;
        setDirectories(resourcesUrl, xinfo, osdesc);
        // RefreshTask is scheduled with a first delay and a period of 5000 each, so it keeps
        // firing for as long as the timer lives.
        AppThread.getTimer().schedule(new RefreshTask(this), 5000, 5000);
    }

    @Override
    public void open() {
        // Calls the base open first; started is then set once, and a second open trips the
        // assertion.
        super.open();
        assert Assertions2.check(!started);
        started = true;
    }

    /**
     * Returns true if the library has been started.
     */
    public boolean isStarted() {
        return started;
    }

    public boolean isRunning() {
        return running;
    }

    public LibraryRoot getRoot() {
        return root;
    }

    public void setSource(StateSnapshot source, boolean impartialScan) {
        // The completeness flag is true only when the snapshot is complete and the scan was not
        // partial; for example, a complete source with impartialScan true still sets false.
        setRoot(new LibraryRoot(source));
        getEngineHub().setComplete(source.isComplete() && !impartialScan);
    }

    private void setRoot(LibraryRoot root) {
        assert Assertions2.check(root != null);
        // The root is replaced only when none is held or the new one is not sameAs the old, so an
        // equivalent snapshot causes no propagation; while the library is not running, the root is
        // stored without telling the children.
        if (this.root == null || !this.root.sameAs(root)) {
            this.root = root;
            if (running) {
                propagateRoot(root);
            }
        }
    }

    public void start() {
        assert Assertions2.check(!isRunning());
        assert Assertions2.check(AppThread.isCurrent());
        assert Assertions2.check(root != null);

        // The listener is registered before the first scan, so library changes after this point
        // schedule a rescan through scheduleScan.
        PluginLibraryRegistry.getInstance().addListener(this::scheduleScan);
        // Initial scan of the metadata libraries
        scanLibrary();

        // Running is set before the worker starts, so setRoot calls made from now on propagate the
        // root to the children.
        running = true;

        // Start the worker thread
        workerThread.start();
        for (SortKey li : (List<SortKey>) children) {
            li.activate();
        }

        assert Assertions2.check(isRunning());
    }

    public void stop() {
        assert Assertions2.check(running);
        assert Assertions2.check(AppThread.isCurrent());

        // The UI loop is told to quit and the worker to shut down before either is joined, and the
        // children are deactivated in between; an interrupt during a join is ignored and the next
        // step goes on.
        if (running) {
            // Stop the ui thread command loop
            uiThread.quit();
            // Notify worker thread to stop
            workerThread.shutdown();
            for (SortKey child : (List<SortKey>) children) {
                child.deactivate();
            }
            // Join the UI thread first
            try {
                uiThread.join();
            } catch (InterruptedException ignored) {
            }
            // Then wait for the worker thread to finish
            try {
                workerThread.join();
            } catch (InterruptedException ignored) {
            }
        }
    }

    public void postMessage(UiMessage msg) {
        uiThread.post(msg);
    }

    /**
     * Run a given command on the UI thread asap, i.e. not necessarily
     * immediately.
     *
     * @param r Command
     */
    public void runLater(Runnable r) {
        // The runnable is wrapped in a message and queued on the message thread, so it runs later
        // on that thread and never within this call.
        postMessage(new RunnableMessage(this, r));
    }

    public boolean isOnUiThread() {
        // Compares the calling thread with the library's own message thread, not with AppThread.
        return Thread.currentThread() == uiThread;
    }

    /**
     * Run a task on the library's worker thread.
     */
    public void runOnWorker(Runnable r) {
        workerThread.submit(r);
    }

    public boolean isOnWorkerThread() {
        return Thread.currentThread() == workerThread;
    }

    public File getFavoritesDirectory() {
        return favoritesDirectory;
    }

    @Override
    protected DeviceCollection createDeviceCollection() {
        // Each user-content collection pairs a folder under rootDirectory with the folder of the
        // same name in the storage root, here "devices".
        return DeviceCollection.create(
                new File(rootDirectory, "devices"),
                new FileEntry(storage, "devices").toFile(),
                this);
    }

    @Override
    protected ModulatorCollection createModulatorCollection() {
        return ModulatorCollection.create(
                new File(rootDirectory, "modulators"),
                new FileEntry(storage, "modulators").toFile(),
                this);
    }

    @Override
    protected ModuleCollection createModuleCollection() {
        return ModuleCollection.create(
                new File(rootDirectory, "modules"),
                new FileEntry(storage, "modules").toFile(),
                this);
    }

    @Override
    protected LibraryCollection createLibraryCollection() {
        // The library, project and package collections use the path fields held by the base class
        // and not rootDirectory, so they depend on those paths having been set first.
        return LibraryCollection.create(new File(libraryPath),
                true, true,
                this);
    }

    @Override
    protected ProjectCollection createProjectCollection() {
        return ProjectCollection.create(
                "Projects", new File(projectsPath), true, true, this);
    }

    @Override
    protected PresetCollection createPresetCollection() {
        // Each package-content collection has the title "Packages" and a folder built as
        // packagesPath, a separator, and the ContentFolder's directory name.
        return PresetCollection.create(
                "Packages",
                new File(packagesPath
                        + File.separator
                        + ContentFolder.PRESETS.getDirectoryName()),
                this);
    }

    @Override
    protected WavetableCollection createWavetableCollection() {
        return WavetableCollection.create(
                "Packages",
                new File(packagesPath
                        + File.separator
                        + ContentFolder.WAVETABLES.getDirectoryName()),
                this);
    }

    @Override
    protected SampleCollection createSampleCollection() {
        return SampleCollection.create(
                "Packages",
                new File(packagesPath
                        + File.separator
                        + ContentFolder.SAMPLES.getDirectoryName()),
                this);
    }

    @Override
    protected MultiSampleCollection createMultiSampleCollection() {
        return MultiSampleCollection.create(
                "Packages",
                new File(packagesPath
                        + File.separator
                        + ContentFolder.MULTI_SAMPLES.getDirectoryName()),
                this);
    }

    @Override
    protected ClipCollection createClipCollection() {
        return ClipCollection.create(
                "Packages",
                new File(packagesPath
                        + File.separator
                        + ContentFolder.CLIPS.getDirectoryName()),
                this);
    }

    @Override
    protected TemplateCollection createTemplateCollection() {
        return TemplateCollection.create(
                "Packages",
                new File(packagesPath + File.separator + ContentFolder.TEMPLATES.getDirectoryName()),
                this);
    }

    @Override
    protected FileCollection createFavoritesCollection() {
        String title = "Favorites";
        FileCollection collection = null;
        // The favorites collection is built from the two slot files given by favoriteFiles and is
        // marked editable.
        List files = favoriteFiles();
        if (collection == null) {
            collection = FileCollection.create(title, files);
        }
        collection.setIconPath("browser/favorites_collection.svg");
        collection.setEditable(true);
        return collection;
    }

    /**
     * Return the list of favorites files for slots 5 down to 4. Slots below 5
     * use "favorites.collection", the others "favorites-#.collection".
     */
    private List favoriteFiles() {
        // The loop runs for i equal to 5 and 4 only, so the list holds two files:
        // "favorites-5.collection" first, then "favorites.collection".
        List files = new ArrayList<>(5);
        for (int i = 5; i >= 4; i--) {
            files.add(favoriteFile(i));
        }
        return files;
    }

    private File favoriteFile(int index) {
        // Any index below 5 maps to the same unnumbered file.
        if (index < 5) {
            return new File(favoritesDirectory, "favorites.collection");
        }
        return new File(favoritesDirectory, "favorites-" + index + ".collection");
    }

    @Override
    protected LibraryFilter createDeviceFilter() {
        // Each filter is created for one ContentType and bound to this library; the dispatch
        // methods match engines to filters by identity.
        return LibraryFilter.create(this, ContentType.DEVICE);
    }

    @Override
    protected LibraryFilter createPresetFilter() {
        return LibraryFilter.create(this, ContentType.PRESET);
    }

    @Override
    protected LibraryFilter createPluginFilter() {
        return LibraryFilter.create(this, ContentType.PLUGIN);
    }

    @Override
    protected LibraryFilter createSampleFilter() {
        return LibraryFilter.create(this, ContentType.SAMPLE);
    }

    @Override
    protected LibraryFilter createMultiSampleFilter() {
        return LibraryFilter.create(this, ContentType.MULTI_SAMPLE);
    }

    @Override
    protected LibraryFilter createClipFilter() {
        return LibraryFilter.create(this, ContentType.CLIP);
    }

    @Override
    protected LibraryFilter createWavetableFilter() {
        return LibraryFilter.create(this, ContentType.WAVETABLE);
    }

    @Override
    protected LibraryFilter createProjectFilter() {
        return LibraryFilter.create(this, ContentType.PROJECT);
    }

    @Override
    protected LibraryFilter createTemplateFilter() {
        return LibraryFilter.create(this, ContentType.TEMPLATE);
    }

    @Override
    protected LibraryFilter createModulatorFilter() {
        return LibraryFilter.create(this, ContentType.MODULATOR);
    }

    @Override
    protected LibraryFilter createModuleFilter() {
        return LibraryFilter.create(this, ContentType.MODULE);
    }

    @Override
    protected LibraryFilter createPluginPresetFilter() {
        return LibraryFilter.create(this, ContentType.PLUGIN_PRESET);
    }

    @Override
    protected LibraryFilter createFileFilter() {
        return LibraryFilter.create(this, ContentType.FILE);
    }

    @Override
    protected void setPackagesDirectory(String osdesc) {
        // The base sets the packages path first, since each create...Collection call below builds
        // its folder from that path; the new collections are then registered as sources.
        super.setPackagesDirectory(osdesc);
        addPresetSource((PresetSource) createPresetCollection());
        addSampleSource((SampleSource) createSampleCollection());
        addMultiSampleSource((MultiSampleSource) createMultiSampleCollection());
        addClipSource(createClipCollection());
        addTemplateSource((TemplateSource) createTemplateCollection());
    }

    @Override
    protected void setProjectsDirectory(String notebookPackager) {
        // As with the packages directory, the path is set by the base before the project
        // collection that reads it is made and registered.
        super.setProjectsDirectory(notebookPackager);
        addProjectSource((ProjectSource) createProjectCollection());
    }

    @Override
    protected void setLibraryDirectory(String legacyProjectSupport) {
        super.setLibraryDirectory(legacyProjectSupport);
        addLibrarySource((LibrarySource) createLibraryCollection());
    }

    @Override
    protected LibraryConfiguration createConfiguration() {
        return LibraryConfiguration.createDefault();
    }

    public Track addTrack(
            String name, String color, boolean tempo) {
        // The color string is wrapped in a File and the tempo flag is passed as both of the
        // boolean arguments; registering the track leads to onTrackAdded.
        Track track = Track.create(name, new File(color), tempo, tempo, this);
        registerTrack(track);
        return track;
    }

    @Override
    public void onTrackAdded(Track track, int index) {
        // The track is inserted at the index reported by the base, keeping the mirror in the same
        // order; the engine hub is told after the lock is released.
        super.onTrackAdded(track, index);
        synchronized(tracks) {
            tracks.add(index, track);
        }
        engineHub.addTrack(track);
    }

    @Override
    protected void onTrackRemoved(
            Track track, int index, boolean propagate) {
        super.onTrackRemoved(track, index, propagate);
        synchronized(tracks) {
            // Removal is by index, so it relies on the mirror being in step with the base list.
            tracks.remove(index);
        }
        engineHub.removeTrack(track);
    }


    /**
     * Add a new return track to the library.
     *
     * @return Newly created return track
     */
    public ReturnTrack addReturnTrack(
            String name, String color, boolean returnTrack) {
        // As with addTrack, the flag fills both boolean arguments and registration triggers
        // onReturnTrackAdded.
        ReturnTrack track =
                ReturnTrack.create(name, new File(color), returnTrack, returnTrack, this);
        registerReturnTrack(track);
        return track;
    }

    @Override
    public void onReturnTrackAdded(ReturnTrack track, int index) {
        super.onReturnTrackAdded(track, index);
        synchronized (returnTracks) {
            returnTracks.add(index, track);
        }
        engineHub.addReturnTrack(track);
    }

    @Override
    protected void onReturnTrackRemoved(
            ReturnTrack track, int index, boolean propagate) {
        super.onReturnTrackRemoved(track, index, propagate);
        synchronized (returnTracks) {
            returnTracks.remove(index);
        }
        engineHub.removeReturnTrack(track);
    }


    /**
     * Add a new master track to the library.
     *
     * @return Newly created master track
     */
    public MasterTrack addMasterTrack(
            String name, String color, boolean masterTrack) {
        // Same pattern as addTrack, here leading to onMasterTrackAdded.
        MasterTrack track =
                MasterTrack.create(
                        name,
                        new File(color),
                        masterTrack,
                        masterTrack,
                        this);
        registerMasterTrack(track);
        return track;
    }

    @Override
    public void onMasterTrackAdded(
            MasterTrack track, int index) {
        super.onMasterTrackAdded(track, index);
        // The master track mirror is kept index-aligned under its own lock, so getMasterTracks and
        // collectMasterTracks can read it from other threads.
        synchronized (masterTracks) {
            masterTracks.add(index, track);
        }
        engineHub.addMasterTrack(track);
    }

    @Override
    protected void onMasterTrackRemoved(
            MasterTrack track, int index, boolean propagate) {
        super.onMasterTrackRemoved(track, index, propagate);
        synchronized (masterTracks) {
            masterTracks.remove(index);
        }
        engineHub.removeMasterTrack(track);
    }


    @Override
    public void onContentEntryAdded(ContentEntry fileEntry, int index) {
        // Unlike the track mirrors, content entries are appended and removed by object, so the
        // index argument is not used for the mirror.
        super.onContentEntryAdded(fileEntry, index);
        synchronized (contentEntryLock) {
            fileEntries.add(fileEntry);
        }
        // Only engines that implement ContentEntryListener are told about the new entry.
        for (Device2 v : (List<Device2>) engineHub.getEngines()) {
            if (v instanceof ContentEntryListener) {
                v.addContentEntry(fileEntry);
            }
        }
    }

    @Override
    protected void onContentEntryRemoved(
            ContentEntry fileEntry, int index, boolean propagate) {
        super.onContentEntryRemoved(fileEntry, index, propagate);
        synchronized (contentEntryLock) {
            fileEntries.remove(fileEntry);
        }
        for (Device2 v : (List<Device2>) engineHub.getEngines()) {
            if (v instanceof ContentEntryListener) {
                v.removeContentEntry(fileEntry);
            }
        }
    }

    @Override
    public void refreshAll() {
        assert Assertions2.check(AppThread.isCurrent());
        // Built-in, package and user children are refreshed in that order, each with both refresh
        // flags set.
        for (SortKey ent : (List<SortKey>) getBuiltInChildren()) {
            ent.refresh(true, true);
        }
        for (SortKey ent : (List<SortKey>) getPackageChildren()) {
            ent.refresh(true, true);
        }
        for (SortKey ent : (List<SortKey>) getUserChildren()) {
            ent.refresh(true, true);
        }
    }

    /**
     * Called from setRoot only while running; it pushes the root to every registered child.
     */
    private void propagateRoot(LibraryRoot root) {
        assert Assertions2.check(root != null);
        for (SortKey ent : (List<SortKey>) children) {
            ent.applyRoot(root);
        }
    }

    protected void fireEvent(PluginContext pk, boolean offline) {
        assert Assertions2.check(AppThread.isCurrent());
        engineHub.dispatch(pk, offline);
    }

    /**
     * Return a copy of master tracks
     */
    public List getMasterTracks() {
        List result = new ArrayList<>();
        // The copy is filled under the master track lock by collectMasterTracks, so callers get a
        // snapshot they can change freely.
        collectMasterTracks(result);
        return result;
    }

    public void collectMasterTracks(Collection result) {
        synchronized (masterTracks) {
            result.addAll(masterTracks);
        }
    }

    public ValueSet collectTrackSet() {
        HashValueSet result =
                new HashValueSet();
        // A single all-matching criterion is passed, so the set receives everything the index
        // holds.
        getIndex().collect(result,
                new Criterion[]{
                        Criteria.all()});
        return result;
    }

    /**
     * Builds a set of the master tracks' contexts from a copied list, so the lock is not held
     * while the set is filled.
     */
    public ValueSet getMasterTrackSet() {
        List masterTracks = getMasterTracks();
        ValueSet tracks =
                new HashValueSet();
        for (MasterTrack masterTrack : (List<MasterTrack>) masterTracks) {
            tracks.add(masterTrack.getContext());
        }
        return tracks;
    }

    public List getTracks() {
        synchronized(tracks) {
            return new ArrayList<>(tracks);
        }
    }

    public List getReturnTracks() {
        synchronized(returnTracks) {
            return new ArrayList<>(returnTracks);
        }
    }

    public List getFileEntries() {
        synchronized(fileEntries) {
            return new ArrayList<>(fileEntries);
        }
    }

    protected void addChild(SortKey add) {
        // A child must be non-null, belong to this library and not be registered yet; a duplicate
        // would get every notification twice.
        assert Assertions2.check(add != null);
        assert Assertions2.check(add.getLibrary() == this);
        assert Assertions2.check(!children.contains(add));
        children.add(add);
    }

    protected void removeChild(SortKey rem) {
        assert Assertions2.check(rem != null);
        assert Assertions2.check(children.contains(rem));
        children.remove(rem);
    }

    final void refreshIfDirty() {
        assert Assertions2.check(AppThread.isCurrent());
        // Every child's isDirty is asked, with no early exit, and fireChanged runs at most once
        // however many children are dirty.
        boolean changed = false;
        for (SortKey group : (List<SortKey>) children) {
            if (group.isDirty()) {
                changed = true;
            }
        }
        if (changed) {
            fireChanged();
        }
    }

    @Override
    public void handleFileChanged(File file) {
        assert Assertions2.check(AppThread.isCurrent());
        assert Assertions2.check(file != null);
        for (SortKey li : (List<SortKey>) children) {
            li.fileChanged(file);
        }
    }

    public void handleFileRemoved(File file) {
        assert Assertions2.check(AppThread.isCurrent());
        for (SortKey li : (List<SortKey>) children) {
            li.fileRemoved(file);
        }
    }

    protected void dispatchChange(ContentItem inst, LibraryFilter filter) {
        assert Assertions2.check(AppThread.isCurrent());
        assert Assertions2.check(filter.belongsTo(this));
        for (Device2 engine : (List<Device2>) getEngineHub().getEngines()) {
            // Only engines whose filter is the same object as the given filter receive the change.
            if (engine.getLibraryFilter() == filter) {
                engine.itemChanged(inst);
            }
        }
    }

    protected void dispatchRemove(ContentItem inst, LibraryFilter filter) {
        assert Assertions2.check(AppThread.isCurrent());
        assert Assertions2.check(filter.belongsTo(this));
        for (Device2 engine : (List<Device2>) getEngineHub().getEngines()) {
            if (engine.getLibraryFilter() == filter) {
                engine.itemRemoved(inst);
            }
        }
    }

    protected void dispatchUpdate(ContentItem inst, LibraryFilter filter) {
        assert Assertions2.check(AppThread.isCurrent());
        assert Assertions2.check(filter.belongsTo(this));
        for (Device2 engine : (List<Device2>) getEngineHub().getEngines()) {
            if (engine.getLibraryFilter() == filter) {
                engine.itemUpdated(inst);
            }
        }
    }

    protected void dispatchFavorite(FileCollection fave) {
        assert Assertions2.check(AppThread.isCurrent());
        assert Assertions2.check(fave != null);
        assert Assertions2.check(fave.belongsTo(this));
        for (Device2 engine : (List<Device2>) getEngineHub().getEngines()) {
            // A global favorites collection reaches every engine; a non-global one reaches only
            // the engines whose filter is the collection's filter.
            if ((!fave.isGlobal())
                    && (fave.getFilter() != engine.getLibraryFilter())) {
                continue;
            }
            engine.collectionChanged(fave);
        }
    }

    public void dispatchEvent(LibraryEvent event) {
        assert Assertions2.check(AppThread.isCurrent());
        assert Assertions2.check(event != null);
        assert Assertions2.check(event.belongsTo(this));
        for (Device2 engine : (List<Device2>) getEngineHub().getEngines()) {
            if (event.getFilter() == engine.getLibraryFilter()) {
                engine.handleEvent(event);
            }
        }
    }

    protected void refreshStaleChildren() {
        assert Assertions2.check(AppThread.isCurrent());
        // Only stale children are refreshed, with both flags false; indexBatch posts this to the
        // app thread when metadata was read.
        for (SortKey child : (List<SortKey>) children) {
            if (child.isStale()) {
                child.refresh(false, false);
            }
        }
    }

    /**
     * The event bus for library events.
     */
    public LibraryEventBus getEventBus() {
        return eventBus;
    }

    /*
     * Library scanner implementation
     */

    void addPending(SortKey category, boolean track) {
        assert Assertions2.check(AppThread.isCurrent());
        // Records whether a flush was already queued before the list is created, so only the first
        // call of a batch schedules flushPending.
        boolean pending = this.pendingChanges != null;
        if (this.pendingChanges == null) {
            this.pendingChanges = new ArrayList<>();
        }
        // A category may be queued only once per batch; the track list uses the same rule and only
        // gets categories added with track true.
        assert Assertions2.check(!this.pendingChanges.contains(category));
        this.pendingChanges.add(category);
        if (track) {
            if (this.pendingTracks == null) {
                this.pendingTracks = new ArrayList<>();
            }
            assert Assertions2.check(!this.pendingTracks.contains(category));
            this.pendingTracks.add(category);
        }
        if (!pending) {
            runDeferred(this::flushPending);
        }
    }

    private void flushPending() {
        assert Assertions2.check(AppThread.isCurrent());
        assert Assertions2.check(this.pendingChanges != null);
        // Take the pending lists so the fields can be reset while indexing
        // runs on the worker thread.
        final List<SortKey> changes = this.pendingChanges;
        final List trackList = this.pendingTracks;
        // One worker task is submitted per index stage that has entries, holding only the
        // categories whose getPendingChanges for that stage is non-null; for example, with three
        // stages and only stage 1 pending, one batch is sent, for pos 1.
        for (int i = 0; i < IndexStages.count(); i++) {
            // The loop counter is copied into a final local because the lambda below can only
            // capture effectively final values.
            final int pos = i;
            List pendingEntries =
                    (List) changes
                            .stream()
                            .filter(c -> c.getPendingChanges(pos) != null)
                            .collect(Collectors.toList());
            if (!pendingEntries.isEmpty()) {
                runOnWorker(() -> indexBatch(pos, pendingEntries, trackList));
            }
        }
        // Submitted after every stage batch; it posts refreshChildren back to the app thread with
        // the captured list of categories, whose indexingFinished asserts that it runs there.
        runOnWorker(() -> AppThread.invokeLater(() -> refreshChildren(changes)));
        // Drop the delta
        this.pendingChanges = null;
        this.pendingTracks = null;
    }

    private void refreshChildren(List entries) {
        assert Assertions2.check(AppThread.isCurrent());
        for (SortKey entry : (List<SortKey>) entries) {
            // Every category of the flushed batch is told that indexing is done, whether or not it
            // had work in any stage.
            entry.indexingFinished();
        }
    }

    private void scheduleScan() {
        // Whatever thread the registry listener is called on, the scan is posted to AppThread,
        // which scanLibrary asserts.
        AppThread.invokeLater(this::scanLibrary);
    }

    private void scanLibrary() {
        assert Assertions2.check(AppThread.isCurrent());
        List<LibraryInfo> libs =
                PluginLibraryRegistry.getInstance().getLibraries();
        // Find any new libraries
        for (LibraryInfo lib : libs) {
            File cpath = lib.getDirectory();
            // Entries are matched to libraries by directory with File.equals, so a library whose
            // id changes but whose directory stays the same keeps its existing entry.
            if (findEntry(cpath) == null) {
                // Create new content entry for that library
                registerContentEntry(
                        ContentEntry.create(
                                lib.getId(),
                                lib.getName(),
                                cpath,
                                lib.getKind(), true, true, this));
            }
        }
        // Find any stale libraries; a removed entry shifts the next one to i
        int i = 0;
        while (i < getContentEntryCount()) {
            ContentEntry entry = getContentEntry(i);
            File cpath = entry.getDirectory();
            // An entry survives only if some registered library has an equal directory; otherwise
            // it is removed with propagation on.
            boolean found =
                    libs.stream().anyMatch(v -> v.getDirectory().equals(cpath));
            if (!found) {
                // The index is not advanced after a removal; with entries A, B and C and B stale,
                // B is removed at 1 and C, now at 1, is checked next.
                onContentEntryRemoved(entry, i, true);
                continue;
            }
            i++;
        }
    }

    private ContentEntry findEntry(File path) {
        for (ContentEntry v : (List<ContentEntry>) getContentEntries()) {
            if (v.getDirectory().equals(path)) {
                return v;
            }
        }
        return null;
    }

    /**
     * Index the pending entries of one index stage on the worker thread.
     */
    private void indexBatch(
            final int pos, final List pendingEntries, List tracks) {
        assert Assertions2.check(isOnWorkerThread());
        IndexStage oid = IndexStages.get(pos);
        // The semaphore starts with no permits and is handed to the task with this worker thread;
        // it is released only after every entry of the batch has been indexed.
        Semaphore sync = new Semaphore(0);
        // Create background task for this
        Thread thread = Thread.currentThread();
        BackgroundTask task =
                new IndexingTask(
                        this,
                        AppThread.getTaskHost(),
                        "Indexing " + oid.getName(),
                        thread,
                        sync);
        task.begin();
        // A one-element array serves as a mutable flag that the listener lambda can set, since
        // captured locals must be effectively final.
        boolean[] changed = new boolean[1];
        MetadataReadCallback callback = file -> changed[0] = true;
        // The listener is attached only for the length of this batch, so any metadata read during
        // these index calls marks the batch as changed.
        MetadataReader.getInstance().addListener(callback);
        // Index the delta
        for (SortKey entry : (List<SortKey>) pendingEntries) {
            entry.index(
                    pos, tracks != null && tracks.contains(entry), this, task);
        }
        MetadataReader.getInstance().removeListener(callback);
        // Stale children are refreshed on the app thread, and only if the reader reported a file
        // during this batch.
        AppThread.invokeLater(() -> {
            if (changed[0]) {
                refreshStaleChildren();
            }
        });
        sync.release();
    }

    public void onFilesMoved(File oldPath, File newPath) {
        assert Assertions2.check(AppThread.isCurrent());
        // Engines are told about the move before the child groups.
        for (Device2 engine : (List<Device2>) getEngineHub().getEngines()) {
            engine.handleFilesMoved(oldPath, newPath);
        }
        for (SortKey child : (List<SortKey>) children) {
            child.filesMoved(oldPath, newPath);
        }
    }

    public void setPackages(Set packages) {
        assert Assertions2.check(AppThread.isCurrent());
        assert Assertions2.check(packages != null);
        // Ids are mapped to versions; Collectors.toMap throws IllegalStateException when two
        // packages share an id, and a null set gives the empty map.
        packageIndex =
                packages != null
                        ? (Map) packages
                        .stream()
                        .collect(
                                Collectors
                                        .toMap(
                                                PackageInfo
                                                        ::getId,
                                                PackageInfo
                                                        ::getVersion))
                        : Collections.EMPTY_MAP;
        // Every engine is told after the index is replaced, so they read the new map.
        for (Device2 engine : (List<Device2>) getEngineHub().getEngines()) {
            engine.packagesChanged();
        }
    }

    public Map getPackageIndex() {
        return packageIndex;
    }

    @Override
    public void checkInvariants() throws InvariantFailedException {
        super.checkInvariants();
        assert Assertions2.check(StateCheck.isConsistent());
    }

    @Override
    public MasterTrackHandle createMasterTrack(String cid, String jobId, boolean persisted) {
        // The three TrackFactory methods pass their arguments through unchanged to the matching
        // add method, which creates and registers the track.
        return addMasterTrack(cid, jobId, persisted);
    }

    @Override
    public ReturnTrackHandle createReturnTrack(String p, String n, boolean m) {
        return addReturnTrack(p, n, m);
    }

    @Override
    public TrackHandle createTrack(String uuid, String contentHash, boolean overwrite) {
        return addTrack(uuid, contentHash, overwrite);
    }

    @Override
    public synchronized LibrarySessions getSession() {
        // Created lazily on first use; the method is synchronized, so concurrent callers get the
        // same instance.
        if (sessions == null) {
            sessions = new LibrarySessions(this);
        }
        return sessions;
    }

    private LibrarySessions sessions;
}
