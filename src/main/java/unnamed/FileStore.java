/*
 * Stores each value as a UTF-8 text file named after its key plus .txt, in one of two folders.
 * store and load use the settings folder; storeLocal and loadLocal use the machine-local one. I/O
 * failures are logged and never thrown, and a missing or unreadable file loads as null.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the values controller drivers store, one file per controller, and the channels to their drivers.
 * Values stored with {@link #store} belong to the user's settings; {@link #storeLocal} keeps them on this machine.
 */
public class FileStore {

    public FileStore(final File folder, final File localFolder) {
        this.folder = folder;
        this.localFolder = localFolder;
    }

    public ControllerChannel getChannel(final String key) {
        // computeIfAbsent on a ConcurrentHashMap is atomic, so each key gets a single channel even
        // when threads ask for it at once.
        return channels.computeIfAbsent(key, ControllerChannel::new);
    }

    public void store(final String key, final String value) {
        write(new File(folder, key + ".txt"), value);
    }

    public void storeLocal(final String key, final String value) {
        write(new File(localFolder, key + ".txt"), value);
    }

    public String load(final String key) {
        return read(new File(folder, key + ".txt"));
    }

    public String loadLocal(final String key) {
        return read(new File(localFolder, key + ".txt"));
    }

    private static void write(final File file, final String value) {
        try {
            // Creates missing parent folders first; the write then replaces any earlier content of
            // the file.
            Files.createDirectories(file.getParentFile().toPath());
            Files.write(file.toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (final IOException e) {
            Assertions.LOG.error("Could not store " + file, e);
        }
    }

    private static String read(final File file) {
        try {
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (final IOException e) {
            Assertions.LOG.error("Could not read " + file, e);
            return null;
        }
    }

    private final File folder;
    private final File localFolder;
    private final Map<String, ControllerChannel> channels = new ConcurrentHashMap<>();
}
