/*
 * Stores a SystemReport that holds one event through TelemetryStore, then checks the file's name,
 * that it is the only JSON file, its contents, and that SystemReport.fromFile reads back the same
 * version and date.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The system report is written as the dated telemetry JSON file and read back. */
class TelemetryStoreTest {
    @TempDir
    Path dir;

    @Test
    void writesAndReadsTheReport() throws Exception {
        final SystemReport report = new SystemReport("5.1", "tester", false);
        report.addEvent(new TelemetryEvent("app_started"));
        final TelemetryStore store = new TelemetryStore(dir.toFile());
        store.store(report);

        final File file = store.fileFor("5.1", SystemReport.today());
        // The file name is the report date followed by "-" and the version, for example
        // "<today>-5.1.json".
        assertEquals(file.getName(), SystemReport.today() + "-5.1.json");
        assertEquals(1, store.listJsonFiles().size());
        final String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // Passing the JSON as the message shows the whole file when the check fails.
        assertTrue(json.contains("\"cpu_logical_cores\""), json);
        assertTrue(json.contains("app_started"), json);

        // The round trip compares only version and date, not the events.
        final SystemReport read = SystemReport.fromFile(file);
        assertEquals("5.1", read.getDrarovanVersion());
        assertEquals(report.getDate(), read.getDate());
    }
}
