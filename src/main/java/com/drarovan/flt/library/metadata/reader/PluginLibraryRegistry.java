/*
 * Indexes preset-discovery libraries read from .pdlib files below queued directories, and reports
 * which library's preset covers a given file. addDirectory only queues a directory.
 * scanDirectories walks each queued directory with a PdlibScanner and puts a file-system watch on
 * recursive ones. onFileChanges removes libraries below changed paths and starts a
 * ChangeCheckTask, while scanFiles registers .pdlib files and walks subdirectories. The three
 * library maps are kept in step under the watchedDirectories monitor.
 */
package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.FileUtil;
import com.drarovan.flt.library.metadata.master.PluginDescriptor;
import com.drarovan.flt.library.metadata.master.PluginFileInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import unnamed.ArchUtils;
import unnamed.Diagnostics;
import unnamed.FileEntry;
import unnamed.FileEventType;
import unnamed.FileLoader;
import unnamed.FileLoaderProvider;
import unnamed.FileVisitOption;
import unnamed.PlatformDetector;
import unnamed.SourceHandle;
import unnamed.TaskHost;
import unnamed.TypeNameSets;

public class PluginLibraryRegistry implements FileLoaderProvider {
    private static final PluginLibraryRegistry INSTANCE = new PluginLibraryRegistry();

    /**
     * Maps each tag to the descriptors that list it. A tag is removed with its last descriptor, so
     * a key present here never maps to an empty list.
     */
    private final Map librariesByPath = new HashMap();
    /**
     * Maps each library root to its ScanEntry; this map is also the monitor that guards all three
     * library maps.
     */
    private final Map watchedDirectories = new HashMap();
    /**
     * Maps each PluginFileInfo to its ScanEntry so that a matched descriptor can be traced back to
     * its library root.
     */
    private final Map librariesByMetadata = new HashMap();
    /**
     * Directories queued by addDirectory. Entries are never removed, so every scanDirectories pass
     * walks all of them again.
     */
    private final List pendingScans = new ArrayList(2);
    private TaskHost host;
    private Timer timer;
    private Executor executor;
    /**
     * Guarded by scanLock, and cleared only at the end of scanDirectories.
     */
    private boolean scanning;
    private final Object scanLock = new Object();
    private final List listeners = new ArrayList(1);

    public static PluginLibraryRegistry getInstance() {
        assert Diagnostics.check(INSTANCE != null);
        return INSTANCE;
    }

    /**
     * Must run once, before any recursive directory is added or scanned; the asserts reject a
     * second call. The executor has a single thread, so work given to it runs one task at a time.
     */
    public void init(TaskHost host, Timer timer) {
        assert Diagnostics.check(host != null);
        assert Diagnostics.check(timer != null);
        assert Diagnostics.check(this.host == null);
        assert Diagnostics.check(this.timer == null);
        assert Diagnostics.check(executor == null);
        this.host = host;
        this.timer = timer;
        this.executor = Executors.newSingleThreadExecutor();
    }

    public void addDefaultDirectories() {
        File userDir = getUserLibraryDir();
        assert Diagnostics.check(userDir != null);
        // The user directory is created if missing, while the system directory is only added. Both
        // are watched recursively, so init must have run first.
        if (userDir != null) {
            userDir.mkdirs();
            addDirectory(userDir, true);
        }
        File systemDir = getSystemLibraryDir();
        if (systemDir != null) {

            addDirectory(systemDir, true);
        }
    }

    public static File getUserLibraryDir() {
        // Linux and Windows both use .PresetDiscovery under the user home. Any other platform
        // returns null, which addDefaultDirectories skips.
        if (PlatformDetector.isLinux()) {
            return new File(FileUtil.getUserHome(), ".PresetDiscovery");
        }
        if (PlatformDetector.isMac()) {
            return new File(FileUtil.getUserHome(), "Library/Audio/PresetDiscovery");
        }
        if (PlatformDetector.isWindows()) {
            return new File(FileUtil.getUserHome(), ".PresetDiscovery");
        }
        return null;
    }

    public static File getSystemLibraryDir() {
        if (PlatformDetector.isLinux()) {
            return new File("/usr/lib/PresetDiscovery");
        }
        if (PlatformDetector.isMac()) {
            return new File("/Library/Audio/PresetDiscovery");
        }
        if (PlatformDetector.isWindows()) {
            // On Windows the location comes from COMMONPROGRAMFILES. When that variable is unset,
            // or on another platform, the result is null.
            final String path = System.getenv("COMMONPROGRAMFILES");
            if (path != null) {
                return new File(path, "PresetDiscovery");
            }
        }
        return null;
    }

    public void addDirectory(File dir, boolean recursive) {
        assert Diagnostics.check(dir != null);
        assert Diagnostics.check(recursive ? host != null : true);
        assert Diagnostics.check(recursive ? timer != null : true);
        // Nothing is read until scanDirectories runs, and adding the same directory twice queues
        // it twice.
        pendingScans.add(new WatchedDirectory(dir, recursive));
    }

    public LibraryMatch findLibraryFor(final File file) {
        // Only descriptors tagged with exactly the string FileUtil.getExtension returns for the
        // file are tried; if no descriptor has that tag, the result is null.
        String path = FileUtil.getExtension(file);
        synchronized (watchedDirectories) {
            final List possible;
            if ((possible = (List) librariesByPath.get(path)) == null) {
                return null;
            }
            return findBestMatch(file, possible);
        }
    }

    /**
     * Chooses the most deeply nested preset among those FileUtil.isAncestor reports as containing
     * the file. A later preset replaces the current best only when the best contains it. For a
     * file under /lib/A/B, the preset at /lib/A/B therefore wins over /lib/A whichever comes
     * first.
     */
    private LibraryMatch findBestMatch(final File file, final List possible) {
        PluginDescriptor bestDescriptor = null;
        com.drarovan.flt.library.metadata.master.PresetEntry bestPreset = null;
        File bestMatch = null;
        for (PluginDescriptor descriptor : (List<PluginDescriptor>) possible) {
            for (com.drarovan.flt.library.metadata.master.PresetEntry preset : (List<com.drarovan.flt.library.metadata.master.PresetEntry>) descriptor.getPresets()) {
                File presetFile = preset.getFile();
                boolean isContained = FileUtil.isAncestor(presetFile, file);
                if (isContained) {
                    if (bestDescriptor == null) {
                        bestDescriptor = descriptor;
                        bestMatch = presetFile;
                        bestPreset = preset;
                    } else if (presetFile.equals(bestMatch)) {
                        // When two descriptors share one preset file, a bundled format replaces a
                        // non-bundled one; otherwise the first one found is kept.
                        if (ArchUtils.isBundled(descriptor.getFileInfo().getFormat()) && !ArchUtils.isBundled(bestDescriptor.getFileInfo().getFormat())) {
                            bestDescriptor = descriptor;
                            bestMatch = presetFile;
                            bestPreset = preset;
                        }
                    } else {
                        isContained = FileUtil.isAncestor(bestMatch, presetFile);
                        if (isContained) {
                            bestDescriptor = descriptor;
                            bestMatch = presetFile;
                            bestPreset = preset;
                        }
                    }
                }
            }
        }
        if (null == bestDescriptor) {
            return null;
        }
        final PluginFileInfo meta = bestDescriptor.getFileInfo();
        final ScanEntry entry = (ScanEntry) librariesByMetadata.get(meta);
        assert Diagnostics.check(entry != null);
        return new LibraryMatch(entry.file, bestDescriptor, bestPreset);
    }


    public void addLibrary(File root, PluginFileInfo metadata) {
        registerLibrary(root, metadata, null);
    }

    /**
     * Replaces any library already registered at root, indexes each descriptor under every tag it
     * lists, and records the entry by root and by file info. Removing the old library first keeps
     * stale descriptors out of the tag index. Nothing happens while preset discovery is not
     * enabled. listener is the watched directory the library came from, or null from addLibrary.
     */
    final void registerLibrary(File root, PluginFileInfo metadata, WatchedDirectory listener) {
        assert Diagnostics.check(metadata.getRevision() > 0);

        if (!PresetDiscoverySupport.confirmEnabled()) {
            return;
        }
        synchronized (watchedDirectories) {
            removeLibrary(root);
            for (PluginDescriptor descriptor : (List<PluginDescriptor>) metadata.getPluginDescriptors()) {
                for (String tag : descriptor.getTags()) {
                    List descriptors = (List) librariesByPath.get(tag);
                    if (descriptors == null) {
                        descriptors = new ArrayList(2);
                        librariesByPath.put(tag, descriptors);
                    }
                    descriptors.add(descriptor);
                }
            }
            final ScanEntry entry = new ScanEntry(root, metadata, listener);
            watchedDirectories.put(root, entry);
            librariesByMetadata.put(metadata, entry);
            // Listeners run on this thread while both the map monitor and the listener list's
            // monitor are held.
            notifyListeners();
        }
    }

    private void removeLibrary(final File file) {
        synchronized (watchedDirectories) {
            final ScanEntry oldLibrary = (ScanEntry) watchedDirectories.remove(file);
            if (oldLibrary == null) {
                return;
            }
            final PluginFileInfo metadata = oldLibrary.metadata;
            librariesByMetadata.remove(metadata);
            for (PluginDescriptor descriptor : (List<PluginDescriptor>) metadata.getPluginDescriptors()) {
                for (String tag : descriptor.getTags()) {
                    final List descriptors = (List) librariesByPath.get(tag);
                    assert Diagnostics.check(descriptors != null);
                    descriptors.remove(descriptor);
                    if (descriptors.isEmpty()) {
                        librariesByPath.remove(tag);
                    }
                }
            }
            notifyListeners();
        }
    }

    /**
     * Collects the presets of all libraries through addIfNotNested into a new list owned by the
     * caller.
     */
    public List getLibraries() {
        final List ret = new ArrayList();
        synchronized (watchedDirectories) {
            for (Iterator it = watchedDirectories.values().iterator(); it.hasNext(); ) {
                final ScanEntry entry = (ScanEntry) it.next();
                for (com.drarovan.flt.library.metadata.master.PresetEntry preset : (List<com.drarovan.flt.library.metadata.master.PresetEntry>) entry.metadata.getPresets()) {
                    addIfNotNested(preset, ret);
                }
            }
        }
        return ret;
    }

    /**
     * A preset whose file is already listed is skipped. Otherwise, every listed preset for which
     * FileUtil.isAncestor(file, existingFile) holds is removed before this one is appended.
     */
    private static void addIfNotNested(final com.drarovan.flt.library.metadata.master.PresetEntry preset, final List existingPresets) {
        final File file = preset.getFile();
        for (Iterator it = existingPresets.iterator(); it.hasNext(); ) {
            final File existingFile = ((com.drarovan.flt.library.metadata.master.PresetEntry) it.next()).getFile();
            if (file.equals(existingFile)) {
                return;
            }
            if (FileUtil.isAncestor(file, existingFile)) {
                it.remove();
            }
        }
        existingPresets.add(preset);
    }


    public void scan() {
        synchronized (scanLock) {
            // If a scan is already under way, this call does nothing, so overlapping calls start
            // at most one ScanTask.
            if (scanning) {
                return;
            }
            scanning = true;
        }
        new ScanTask(this, host, "Scanning for APPD libraries", executor).start();
    }

    public void scanDirectories() {
        synchronized (scanLock) {
            // Also set here, so scan starts no task while scanDirectories is called directly.
            scanning = true;
        }
        for (WatchedDirectory dir : (List<WatchedDirectory>) pendingScans) {
            Diagnostics.logger.log("Scanning " + dir.directory + " for APPD implementations");
            File file = dir.directory;
            registerWatcher(file, dir);
            // The handle check puts at most one watch on each directory across repeated scans.
            // Non-recursive directories are walked but not watched. A watch failure is logged and
            // the other directories are still scanned.
            if (dir.recursive && dir.handle == null) {
                try {
                    int flags = 27;
                    dir.handle = SourceHandle.watch(file, flags, true,
                            new WatchListener(this, timer, 2000L, dir));
                } catch (IOException ex) {
                    Diagnostics.logger.log("Error adding file system watcher for " + file, ex);
                }
            }
        }
        synchronized (scanLock) {
            // Cleared, and notifyAll called, under scanLock so any thread waiting on that lock
            // sees the scan as finished.
            scanning = false;
            scanLock.notifyAll();
        }
    }

    private void registerWatcher(File file, WatchedDirectory dir) {
        try {
            final FileEntry entry = FileEntry.forPath(file);
            entry.walk(EnumSet.of(FileVisitOption.FOLLOW_SYMLINKS), EnumSet.noneOf(FileEventType.class),
                    new PdlibScanner(this, entry, dir));
        } catch (IOException e) {
            Diagnostics.logger.log("Error registering extensions below directory " + file,
                    e);
        }
    }

    /**
     * For each path in the first union, every library registered from dir whose root, taken
     * relative to dir.directory, equals that path or lies below it is removed. Paths in the second
     * union are passed to a ChangeCheckTask. A null union is skipped.
     */
    void onFileChanges(WatchedDirectory dir, TypeNameSets changes) {
        Set primaryAndSecondary = changes.unionPrimaryAndSecondary();
        Set tertiaryAndSecondary = changes.unionTertiaryAndSecondary();
        if (primaryAndSecondary != null) {
            synchronized (watchedDirectories) {
                for (Iterator it = primaryAndSecondary.iterator(); it.hasNext(); ) {
                    final String path = (String) it.next();
                    // Iterate over a copy because removeLibrary modifies the map
                    for (Iterator entries = new ArrayList(watchedDirectories.values()).iterator(); entries
                            .hasNext(); ) {
                        ScanEntry entry = (ScanEntry) entries.next();
                        // Libraries registered with a different or null listener are left alone.
                        if (entry.listener == dir) {
                            final String root = FileUtil.getRelativePath(dir.directory, entry.file);
                            // The '/' check stops prefix matches inside a name: path "a/b" removes
                            // roots "a/b" and "a/b/x.pdlib" but not "a/bc.pdlib".
                            if (path.equals(root) || root.startsWith(path)
                                    && root.length() > path.length() && root.charAt(path.length()) == '/') {
                                removeLibrary(entry.file);
                            }
                        }
                    }
                }
            }
        }
        if (tertiaryAndSecondary != null) {
            new ChangeCheckTask(this, host,
                    "Checking for new and modified APPD libraries...", executor, dir,
                    tertiaryAndSecondary).start();
        }
    }

    /**
     * Resolves each path against listener.directory. .pdlib files are read for the default target
     * and registered under listener, directories are walked with registerWatcher, and anything
     * else is ignored. A library that cannot be read is logged, and the loop goes on.
     */
    void scanFiles(WatchedDirectory listener, Set files) {
        for (Iterator it = files.iterator(); it.hasNext(); ) {
            final String nextPath = (String) it.next();
            final File file = FileUtil.resolve(listener.directory, nextPath);
            if (nextPath.endsWith(".pdlib")) {
                try {
                    registerLibrary(file, PluginHosts.readFileInfo(file, ArchUtils.defaultTarget()), listener);
                } catch (PluginHostException ex) {
                    Diagnostics.logger.log("Could not read APPD library info from " + file,
                            ex);
                }
            } else if (file.isDirectory()) {
                registerWatcher(file, listener);
            }
        }
    }

    public void addListener(Runnable listener) {
        assert Diagnostics.check(listener != null);
        // The duplicate check is only an assert; with assertions disabled the same listener can be
        // added twice and then runs twice on each notification.
        assert Diagnostics.check(!listeners.contains(listener));
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    private void notifyListeners() {
        synchronized (listeners) {
            if (listeners.isEmpty()) {
                return;
            }
            // Iterating over a copy lets a listener add listeners on this thread without
            // disturbing the loop; any listener added this way runs from the next notification on.
            for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext(); ) {
                final Runnable listener = (Runnable) it.next();
                listener.run();
            }
        }
    }

    static {
        // INSTANCE is assigned earlier in textual order, so it is set by this point. It is
        // registered as a loader provider only when preset discovery is enabled.
        if (PresetDiscoverySupport.confirmEnabled()) {
            FileLoader.register(INSTANCE);
        }
    }

    @Override
    public FileLoader load(File file) {
        return findLibraryFor(file);
    }
}
