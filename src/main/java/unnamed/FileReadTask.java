/*
 * Keeps one cache entry per read file and rebuilds it only when the file's last-modified time or
 * length differs from the stored ones. Each public method first loads the cache file once, then
 * works on the in-memory map. scan and scanFiltered write the whole map back when they finish. All
 * public methods are synchronized on the instance, so scans and reads never touch the map at once.
 */
package unnamed;

import com.drarovan.base.io.FileHandle;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * A {@link CachedFileScanner} that reads each accepted file through a loader and keeps the results (or the failure)
 * with the file's time and size in a cache file of the cache folder, written with the serializer.
 */
public abstract class FileReadTask<K, V> implements CachedFileScanner {
    private final File cacheFile;
    private final ScanSchedule schedule;
    private final FileFunction loader;
    private final ObjectSerializer serializer;
    private final Map<File, Entry> entries = new LinkedHashMap<>();
    /**
     * Set at the start of the first load, even if that load fails, so the cache file is read at
     * most once per instance.
     */
    private boolean loaded;

    private static final class Entry {
        long modified;
        long length;
        Object value;
        String failure;
    }

    protected FileReadTask(int version, File cacheFolder, ScanSchedule schedule, FileFunction loader,
            ObjectSerializer serializer) {
        // The version is part of the file name, so version 3 uses metadata-v3.cache and a new
        // version starts from an empty cache.
        this.cacheFile = new File(cacheFolder, "metadata-v" + version + ".cache");
        this.schedule = schedule;
        this.loader = loader;
        this.serializer = serializer;
    }

    protected abstract FileHandle openFile(File file);

    protected abstract V convertResult(V value);

    /** Whether the file is read (and not looked into when it is a folder). */
    protected boolean accept(File file) {
        return true;
    }

    @Override
    public synchronized void scan(File folder) {
        load();
        walk(folder);
        save();
    }

    private void walk(File file) {
        // An accepted path is read as it is, even a folder; only refused folders are walked. Their
        // children are sorted so the read order does not depend on the listing order.
        if (accept(file)) {
            readIfChanged(file);
        } else if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                Arrays.sort(children);
                for (File child : children) {
                    walk(child);
                }
            }
        }
    }

    @Override
    public synchronized void scanFiltered(Predicate<File> filter) {
        load();
        // Iterates a copy of the keys because entries are removed inside the loop. Only files
        // already cached are visited, so new files are found only by scan.
        for (File file : new ArrayList<>(entries.keySet())) {
            if (filter.test(file)) {
                if (file.exists()) {
                    readIfChanged(file);
                } else {
                    entries.remove(file);
                }
            }
        }
        save();
    }

    private Entry readIfChanged(File file) {
        Entry entry = entries.get(file);
        // Both time and length must match, so a file rewritten with the same timestamp and length
        // keeps its old entry.
        if (entry != null && entry.modified == file.lastModified() && entry.length == file.length()) {
            return entry;
        }
        entry = new Entry();
        entry.modified = file.lastModified();
        entry.length = file.length();
        try {
            entry.value = loader.apply(file);
        } catch (Exception e) {
            // Some exceptions have no message, so the exception's string is stored instead. This
            // keeps the failure non-null, which is how failures are told from values.
            entry.failure = e.getMessage() == null ? e.toString() : e.getMessage();
            Diagnostics.log.warn("Could not read " + file + ": " + entry.failure);
        }
        entries.put(file, entry);
        // Under EACH_FILE the whole cache is rewritten after every fresh read.
        if (schedule == ScanSchedule.EACH_FILE) {
            save();
        }
        return entry;
    }

    @Override
    public synchronized List getAll() {
        load();
        List result = new ArrayList();
        for (Entry e : entries.values()) {
            // Failed files and loads that returned null are left out.
            if (e.value != null) {
                result.add(e.value);
            }
        }
        return result;
    }

    @Override
    public synchronized void forEachFailure(Consumer consumer) {
        load();
        for (Map.Entry<File, Entry> e : entries.entrySet()) {
            if (e.getValue().failure != null) {
                consumer.accept(new ScanFailure(e.getKey(), e.getValue().failure));
            }
        }
    }

    @Override
    public synchronized List find(Object key, Comparator comparator) {
        List result = new ArrayList();
        for (Object value : getAll()) {
            if (comparator.compare(key, value) == 0) {
                result.add(value);
            }
        }
        return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized Object read(File file) throws IOException {
        load();
        Entry entry = readIfChanged(file);
        // A cached failure is thrown again without a new attempt until the file's time or length
        // changes.
        if (entry.failure != null) {
            throw new IOException(entry.failure);
        }
        // Only read applies convertResult; getAll and find return the values as cached.
        return convertResult((V) entry.value);
    }

    private void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        if (!cacheFile.isFile()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(cacheFile)))) {
            // The layout is an entry count, then for each entry the path, time, length and a
            // failure flag. After that comes either the failure text or a byte count with that
            // many serialized bytes, in the order save writes them.
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                File file = new File(in.readUTF());
                Entry entry = new Entry();
                entry.modified = in.readLong();
                entry.length = in.readLong();
                if (in.readBoolean()) {
                    entry.failure = in.readUTF();
                } else {
                    byte[] bytes = new byte[in.readInt()];
                    in.readFully(bytes);
                    entry.value = serializer.fromBytes(bytes);
                }
                entries.put(file, entry);
            }
        } catch (IOException e) {
            Diagnostics.log.warn("Ignoring unreadable metadata cache " + cacheFile, e);
            // Entries read before the error are dropped too, so a truncated file gives an empty
            // cache, not a partial one.
            entries.clear();
        }
    }

    private void save() {
        cacheFile.getParentFile().mkdirs();
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(cacheFile)))) {
            out.writeInt(entries.size());
            for (Map.Entry<File, Entry> e : entries.entrySet()) {
                Entry entry = e.getValue();
                out.writeUTF(e.getKey().getPath());
                out.writeLong(entry.modified);
                out.writeLong(entry.length);
                out.writeBoolean(entry.failure != null);
                if (entry.failure != null) {
                    out.writeUTF(entry.failure);
                } else {
                    byte[] bytes = serializer.toBytes(entry.value);
                    out.writeInt(bytes.length);
                    out.write(bytes);
                }
            }
        } catch (IOException e) {
            // Write errors are only logged; the map in memory stays and is written again on the
            // next save.
            Diagnostics.log.warn("Could not write metadata cache " + cacheFile, e);
        }
    }
}
