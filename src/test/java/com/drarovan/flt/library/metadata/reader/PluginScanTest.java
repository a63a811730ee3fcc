/*
 * Runs plug-in folder scans through PluginMetadataCache, with the plug-in host set to the shell
 * script under stubs/pluginhost. A file that is not a plug-in, an empty bundle and a bundle whose
 * binary targets the other CPU architecture each become a ScanFailure. forEachPlugin hands out
 * every failure, while collectFailures keeps only some of them. The last test talks to a host
 * connection directly and closes all connections afterward.
 */
package com.drarovan.flt.library.metadata.reader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.ScanFailure;

/** Scanning plug-in folders through the plug-in host (its stand-in in stubs/pluginhost). */
class PluginScanTest {
    @BeforeAll
    static void useStandInHost() {
        // The path is made absolute against the working directory, so the tests expect to run from
        // the project root. The property is global to the JVM and stays set for later tests.
        System.setProperty("drarovan.plugin.host", new File("stubs/pluginhost/DrarovanPluginHost.sh").getAbsolutePath());
    }

    @Test
    void nonPluginFilesAreReportedAndTheHostEnds(@TempDir Path dir) throws Exception {
        Path plugins = Files.createDirectories(dir.resolve("plugins"));
        Files.writeString(plugins.resolve("notes.so"), "not a plug-in");
        // An empty .vst3 folder is a bundle without any binary in it.
        Files.createDirectories(plugins.resolve("Empty.vst3"));

        PluginMetadataCache cache = new PluginMetadataCache(dir.resolve("cache").toFile());
        cache.scan(plugins.toFile());

        assertTrue(cache.getPlugins().isEmpty());
        List<ScanFailure> all = new ArrayList<>();
        cache.forEachPlugin(failure -> all.add((ScanFailure)failure));
        assertEquals(2, all.size());
        for (ScanFailure failure : all) {
            assertTrue(failure.getMessage().contains("Not a plug-in file"), failure.getMessage());
        }
        // a "not a plug-in" .so is no failure worth showing; the empty bundle is
        List failures = new ArrayList();
        cache.collectFailures(failures);
        assertEquals(1, failures.size());
        assertEquals("Empty.vst3", ((File)((ScanFailure)failures.get(0)).getFile()).getName());

        // Waits for each child process of this JVM to end. A host still running after 10 seconds
        // makes get throw TimeoutException, which fails the test.
        for (ProcessHandle child : ProcessHandle.current().children().toArray(ProcessHandle[]::new)) {
            child.onExit().get(10, TimeUnit.SECONDS);
        }
    }

    @Test
    void pluginBuiltForAnotherArchitectureIsReportedAsSuch(@TempDir Path dir) throws Exception {
        // Picks the architecture this machine is not: on aarch64 the binary goes under
        // x86_64-linux, and on any other os.arch it goes under aarch64-linux.
        String other = "aarch64".equals(System.getProperty("os.arch")) ? "x86_64-linux" : "aarch64-linux";
        Path binaries = Files.createDirectories(dir.resolve("plugins/Other.vst3/Contents/" + other));
        // The binary is empty, so only the folder it sits in can lead to the reported
        // architecture.
        Files.writeString(binaries.resolve("Other.so"), "");

        PluginMetadataCache cache = new PluginMetadataCache(dir.resolve("cache").toFile());
        cache.scan(dir.resolve("plugins").toFile());

        List failures = new ArrayList();
        cache.collectFailures(failures);
        assertEquals(1, failures.size());
        String message = ((ScanFailure)failures.get(0)).getMessage();
        assertTrue(message.contains("built for " + other), message);
    }

    @Test
    void presetDiscoveryOfAFileThatIsNoPresetFails(@TempDir Path dir) throws Exception {
        File text = Files.writeString(dir.resolve("readme.txt"), "text").toFile();
        // Opens a connection for the native architecture. The finally block closes every
        // connection, so no host process outlives the test even when an assertion fails.
        PluginHostConnection connection = PluginHostConnection.openConnection(unnamed.Architecture.getNative());
        try {
            PluginHostException e = org.junit.jupiter.api.Assertions.assertThrows(PluginHostException.class,
                    () -> connection.readDiscoveryFile(text,
                            new PresetDiscoveryRequest(DiscoveryMode.METADATA, dir.toFile(), null), true, null));
            assertTrue(e.getMessage().contains("Not a preset file"), e.getMessage());
        } finally {
            PluginHostConnection.closeAllConnections();
        }
    }
}
