/*
 * Checks that a localization store keeps the last value set for a key and returns it either plain
 * or escaped, and names the file that holds the key. It also checks that a group that is handed
 * the same key of a store twice keeps only the first entry.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Localization keys are grouped once per store and key, and edited in the store's files. */
class LocalizationGroupTest {
    @TempDir
    Path dir;

    @Test
    void groupsKeysAndStoresValues() throws Exception {
        final LocalizationStore store = new LocalizationStore(dir.toFile(), "strings.properties");
        store.setValue("menu.file", "File\n\"Open\"");
        store.setValue("menu.edit", "Edit");
        // Setting the key again replaces the earlier two-line value, so the read below sees only
        // the last one.
        store.setValue("menu.file", "File");
        assertEquals("File", store.getValue("menu.file", true));
        store.setValue("menu.quote", "Say \"hi\"");
        // With false the stored form comes back, with each quote preceded by a backslash; with
        // true, as above, the plain text comes back.
        assertEquals("Say \\\"hi\\\"", store.getValue("menu.quote", false));
        // menu.edit is in no other file of the folder, so it is kept in the file named when the
        // store was built.
        assertEquals("strings.properties", store.getFileName("menu.edit"));

        final LocalizationGroup group = new LocalizationGroup("Menu", true);
        group.addEntry(store, "menu.file", null);
        group.addEntry(store, "menu.file", "File");
        group.addEntry(store, "menu.edit", "Edit");
        assertEquals(2, group.entries.size());
        // The second add of menu.file is dropped, so its entry keeps the null default of the first
        // add rather than File.
        assertEquals(null, group.entries.get(0).defaultValue);
    }
}
