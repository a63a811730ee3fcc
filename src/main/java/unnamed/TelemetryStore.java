/*
 * Saves SystemReport snapshots as pretty-printed UTF-8 JSON files in a telemetry directory, one
 * file per date and application version, and can list or delete them. store and deleteAll are
 * synchronized. store remembers the last date and event count it saw, so an unchanged report is
 * not written again.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TelemetryStore {
    public TelemetryStore() {
        this(defaultDirectory());
    }

    /**
     * Creates the directory if needed; a failure is only logged, and later listing or writing then
     * reports its own error.
     */
    public TelemetryStore(File dir) {
        this.directory = dir;
        try {
            Files.createDirectories(dir.toPath());
        } catch (IOException ex) {
            Debug.LOG.warn("Could not create telemetry data directory");
        }
    }

    /**
     * Returns only files whose names end in .json, and an empty list when the directory cannot be
     * listed.
     */
    public List<File> listJsonFiles() {
        final List<File> result = new ArrayList<>();
        final File[] files = this.directory.listFiles();
        if (files == null) {
            Debug.LOG.warn("Could not list telemetry data directory");
            return result;
        }
        for (File file : files) {
            if (file.getName().endsWith(".json")) {
                result.add(file);
            }
        }
        return result;
    }

    public synchronized void store(SystemReport pc) {
        if (Objects.equals(lastDate, pc.getDate())
                && pc.getEventCount() == this.lastEventCount) {
            // Nothing changed since the last store on this date
            return;
        }
        // Recorded before the write, so a failed write is not tried again until the date or the
        // event count changes.
        this.lastDate = pc.getDate();
        this.lastEventCount = pc.getEventCount();
        final File file = fileFor(pc.getDrarovanVersion(), pc.getDate());
        try {
            com.drarovan.base.io.TextFiles.write(pc.toJson()
                    .toJsonString(true), file, StandardCharsets.UTF_8,
                    com.drarovan.base.io.WriteMode.REPLACE);
        } catch (IOException ex) {
            Debug.LOG.error("Could not store event collection", ex);
        }
    }

    /**
     * Deletes every entry in the directory, not just .json files.
     */
    public synchronized void deleteAll() {
        final File[] files = this.directory.listFiles();
        if (files == null) {
            Debug.LOG.warn("Could not list telemetry data directory");
            return;
        }
        for (File file : files) {
            deleteFile(file);
        }
    }

    private void deleteFile(File file) {
        assert Debug.checkArgument(file.getParentFile()
                .equals(this.directory));
        if (!file.delete()) {
            Debug.LOG.warn("Could not delete telemetry data file " + file.getPath());
        }
    }

    private static File defaultDirectory() {
        return new File(AppPaths.get()
                .getUserDataDirectory(),
                "telemetry-data");
    }

    /**
     * The name is the date, a hyphen, the version and .json; for version 1.2 the date string is
     * followed by -1.2.json.
     */
    public File fileFor(String drarovanVersion, String date) {
        return new File(this.directory, date + "-" + drarovanVersion + ".json");
    }

    private final File directory;

    // Dates all use the same format, so they can be compared as strings
    private String lastDate;
    /**
     * While lastDate is null, the first store always writes, whatever the count.
     */
    private int lastEventCount = 0;
}
