/*
 * Builds a preset discovery library bundle (.pdlib) in a temp folder. The bundle holds a minimal
 * ELF shared object exporting preset_discovery_entry for this machine's architecture, plus a
 * moduleinfo.json naming one discovery class and one preset location. PluginLibraryRegistry scans
 * the folder through the plug-in host. It must report that location as its only library and match
 * preset files inside the location but not outside it.
 */
package com.drarovan.flt.library.metadata.reader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.drarovan.flt.library.metadata.master.PresetEntry;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Timer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.BackgroundTask;
import unnamed.TaskHost;

/** Preset discovery libraries (.pdlib) found in a folder, read through the plug-in host. */
class PresetDiscoveryLibraryTest {
    /** The smallest ELF shared object of this machine that exports the symbol (headers only, no code). */
    private static byte[] sharedObjectExporting(String symbol) {
        // The leading NUL makes the symbol name start at offset 1 of the string table, which is
        // the offset written into the symbol below.
        byte[] names = ("\0" + symbol + "\0").getBytes(StandardCharsets.US_ASCII);
        // Layout: a 64-byte ELF header, three 64-byte section headers, two 24-byte symbols (48
        // bytes) and then the names. The symbols start at 64 + 192 = 256 and the names at 256 + 48
        // = 304.
        ByteBuffer b = ByteBuffer.allocate(64 + 3 * 64 + 48 + names.length).order(ByteOrder.LITTLE_ENDIAN);
        // ELF magic, followed by 64-bit class, little-endian data and version 1.
        b.put(new byte[]{0x7F, 'E', 'L', 'F', 2, 1, 1});
        // Type 3 marks a shared object. The machine field is 183 when os.arch is aarch64 and 62
        // for any other value.
        b.putShort(16, (short)3).putShort(18, (short)("aarch64".equals(System.getProperty("os.arch")) ? 183 : 62));
        // Section headers start at offset 64, the ELF header is 64 bytes long, each section header
        // is 64 bytes and there are 3 of them; index 0 stays all zeros.
        b.putInt(20, 1).putLong(40, 64).putShort(52, (short)64).putShort(58, (short)64).putShort(60, (short)3);
        int symbols = 64 + 3 * 64;
        // Section 1 is the dynamic symbol table (type 11). It sits at offset 256, is 48 bytes
        // long, takes its names from section 2 and has 24-byte entries.
        b.putInt(64 + 64 + 4, 11).putLong(64 + 64 + 24, symbols).putLong(64 + 64 + 32, 48).putInt(64 + 64 + 40, 2)
                .putLong(64 + 64 + 56, 24);
        // Section 2 is the string table (type 3), placed right after the symbols.
        b.putInt(64 + 128 + 4, 3).putLong(64 + 128 + 24, symbols + 48).putLong(64 + 128 + 32, names.length);
        // Symbol 0 stays empty; symbol 1 gets name offset 1 and section index 1.
        b.putInt(symbols + 24, 1).putShort(symbols + 24 + 6, (short)1);
        b.position(symbols + 48);
        b.put(names);
        return b.array();
    }

    @Test
    void libraryInAFolderServesItsPresetLocation(@TempDir Path dir) throws Exception {
        System.setProperty("drarovan.plugin.host", new File("stubs/pluginhost/DrarovanPluginHost.sh").getAbsolutePath());
        Path presets = Files.createDirectories(dir.resolve("presets"));
        Files.writeString(presets.resolve("Glass.h2p"), "#AM=Zebra2\n");
        Path bundle = dir.resolve("libraries/Zebra.pdlib/Contents");
        String machine = "aarch64".equals(System.getProperty("os.arch")) ? "aarch64-linux" : "x86_64-linux";
        Files.createDirectories(bundle.resolve(machine));
        Files.write(bundle.resolve(machine + "/Zebra.so"), sharedObjectExporting("preset_discovery_entry"));
        Files.createDirectories(bundle.resolve("Resources"));
        // The only location is the presets folder, with backslashes doubled so that a Windows path
        // stays a valid JSON string. The class lists h2p, the extension of the one preset file.
        Files.writeString(bundle.resolve("Resources/moduleinfo.json"), "{ \"Name\": \"Zebra\", \"Version\": \"2.9\","
                + " \"Classes\": [ { \"CID\": \"0A0B0C0D\", \"Category\": \"Preset Discovery\", \"Name\": \"Zebra Presets\","
                + " \"Vendor\": \"u-he\", \"Extensions\": [\"h2p\"] } ],"
                + " \"Locations\": [ { \"Path\": \"" + presets.toString().replace("\\", "\\\\") + "\" } ] }");

        PresetDiscoverySupport.enable();
        PluginLibraryRegistry registry = PluginLibraryRegistry.getInstance();
        // Uses a task host that ignores every callback and a daemon Timer, so the timer thread
        // cannot keep the JVM running.
        registry.init(new TaskHost() {
            @Override
            public void taskStarted(BackgroundTask task) {
            }

            @Override
            public void taskFinished(BackgroundTask task) {
            }
        }, new Timer(true));
        registry.addDirectory(dir.resolve("libraries").toFile(), false);
        try {
            // closeAll in the finally block stops the host processes started by the scan, even if
            // the scan throws.
            registry.scanDirectories();
        } finally {
            PluginHosts.closeAll();
        }

        List libraries = registry.getLibraries();
        assertEquals(1, libraries.size());
        // The library entry is the location folder itself. That folder holds exactly one file, and
        // the entry's size is expected to be 1.
        assertEquals(presets.toFile(), ((PresetEntry)libraries.get(0)).getFile());
        assertEquals(1, ((PresetEntry)libraries.get(0)).getSize());
        LibraryMatch match = registry.findLibraryFor(presets.resolve("Glass.h2p").toFile());
        assertNotNull(match);
        assertEquals("Zebra Presets", match.getDescriptor().getName());
        // This path was never created and lies outside the location, so no library matches it.
        assertNull(registry.findLibraryFor(dir.resolve("elsewhere/Glass.h2p").toFile()));
    }
}
