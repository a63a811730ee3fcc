/*
 * Keeps a wrapped validator's results per key and stores every entry in one versioned file in the
 * folder. Each entry pairs a stamp taken from the key's source with its value. A lookup reads the
 * file once, reuses a value whose stamp still matches, and otherwise asks the validator, stores
 * the result and rewrites the file. Only the synchronized get calls load and save, so the map and
 * the file are used under the cache's lock.
 */
package unnamed;

import com.drarovan.base.io.BinaryReader;
import com.drarovan.base.io.BinaryWriter;
import com.drarovan.base.io.Source;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Values computed per key, kept on disk in one file of the folder. A value is computed again when its source has
 * changed since.
 */
public class FileCache<K> implements FileValidator {
    private final File file;
    private final FileCodec<K> codec;
    private final FileValidator function;
    private final ObjectSerializer serializer;
    private final Map<K, Object[]> entries = new HashMap<>();
    private boolean loaded;

    public FileCache(int version, File dir, FileCodec<K> codec, FileValidator function, ObjectSerializer serializer) {
        // The version is part of the file name, so a cache written under another version number is
        // never read.
        this.file = new File(dir, "cache-" + version + ".bin");
        this.codec = codec;
        this.function = function;
        this.serializer = serializer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized Object get(Object key) throws IOException {
        K k = (K) key;
        load();
        long stamp = stampOf(k);
        Object[] entry = entries.get(k);
        // On a hit the value is returned without touching the disk.
        if (entry != null && ((Long) entry[0]) == stamp) {
            return entry[1];
        }
        Object value = function.get(k);
        entries.put(k, new Object[]{stamp, value});
        // Every miss rewrites the whole file with all entries.
        save();
        return value;
    }

    /**
     * The stamp is -1 when the codec says the key does not exist, 0 when it gives no source, and
     * otherwise the source's last-modified time. A file edited since it was cached therefore gets
     * a new stamp and its value is computed again.
     */
    private long stampOf(K key) {
        if (!codec.exists(key)) {
            return -1;
        }
        Source source = codec.getSource(key);
        return source == null ? 0 : source.lastModified();
    }

    private void load() {
        if (loaded) {
            return;
        }
        // The flag is set before reading, so a failed read is not retried and the cache starts
        // empty.
        loaded = true;
        if (!file.isFile()) {
            return;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            BinaryReader reader = BinaryReader.create(new BufferedInputStream(in));
            int count = reader.readInt();
            for (int i = 0; i < count; i++) {
                K key = codec.read(reader);
                long stamp = Long.parseLong(reader.readString());
                int length = reader.readInt();
                byte[] bytes = new byte[length];
                for (int b = 0; b < length; b++) {
                    bytes[b] = reader.readByte();
                }
                entries.put(key, new Object[]{stamp, serializer.fromBytes(bytes)});
            }
        } catch (IOException e) {
            Diagnostics.log.warn("Ignoring unreadable cache " + file, e);
            // Drops any entries read before the failure, so a partly read file leaves none behind.
            entries.clear();
        }
    }

    private void save() throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            BinaryWriter writer = BinaryWriter.create(new BufferedOutputStream(out));
            writer.writeInt(entries.size());
            for (Map.Entry<K, Object[]> e : entries.entrySet()) {
                codec.write(e.getKey(), writer);
                // The stamp is stored as decimal text, which load turns back into a long with
                // Long.parseLong.
                writer.writeString(String.valueOf(e.getValue()[0]));
                byte[] bytes = serializer.toBytes(e.getValue()[1]);
                writer.writeInt(bytes.length);
                for (byte b : bytes) {
                    writer.writeByte(b);
                }
            }
            writer.flush();
        }
    }
}
