/*
 * Builds a small library on disk (a WAV header, an SFZ with two regions, a zipped package, a
 * preset one folder down and a text file) and runs it through MetadataFileReader, checking the
 * metadata each file yields. The helper scan creates a fresh reader on the same cache folder on
 * every call, so a second scan sees what the first one stored. One test corrupts every cache file
 * between two scans and expects the same file names back. The other feeds files whose content does
 * not match their extension and expects them among the failures rather than the results.
 */
package com.drarovan.flt.library.metadata.reader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.library.metadata.master.FileMetadata;
import com.drarovan.flt.library.metadata.master.PluginMetadata;
import com.drarovan.flt.library.metadata.master.PresetFileMetadata;
import com.drarovan.flt.library.metadata.master.PresetMetadata;
import com.drarovan.flt.library.metadata.master.SfzMetadata;
import com.drarovan.flt.library.metadata.master.WavMetadata;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.ScanFailure;

/** The library scan reads each file with the reader of its type and keeps the results in its cache. */
class LibraryScanTest {
    @Test
    void scanListsEachFileWithItsMetadataAndSurvivesABrokenCache(@TempDir Path dir) throws Exception {
        Path library = Files.createDirectories(dir.resolve("library"));
        // The buffer holds the 44-byte canonical WAV header followed by 400 bytes of zero samples.
        ByteBuffer wav = ByteBuffer.allocate(44 + 400).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is the file length minus 8: 444 - 8 = 436 = 36 + 400. The fmt chunk
        // declares PCM (1), 2 channels, 48000 Hz and 16 bits, so one frame is 2 * 2 = 4 bytes and
        // the byte rate is 48000 * 4. The 400 data bytes divided by 4 give the 100 frames asserted
        // below.
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 400).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short)1).putShort((short)2).putInt(48000).putInt(48000 * 4).putShort((short)4)
                .putShort((short)16).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(400);
        Files.write(library.resolve("kick.wav"), wav.array());
        // Two <region> headers give the region count of 2; both point at kick.wav.
        Files.writeString(library.resolve("keys.sfz"), "<region> sample=kick.wav lokey=36 hikey=48\n<region> sample=kick.wav\n");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(library.resolve("leads.dpkg").toFile()))) {
            zip.putNextEntry(new ZipEntry("package.properties"));
            zip.write("id=com.example.leads\nname=Essential Leads\nversion=1.0\n".getBytes(StandardCharsets.UTF_8));
        }
        // No reader handles notes.txt, so it is left out and the expected count is 4, not 5.
        Files.writeString(library.resolve("notes.txt"), "no library file");
        // The preset sits in a subfolder, so the scan has to recurse. Its header carries an author
        // and the feature 'Soft & Warm', which the assertions expect back as the tags "soft,
        // warm".
        Files.writeString(Files.createDirectories(library.resolve("03 Pads")).resolve("Glass.h2p"),
                "/*@Meta\nAuthor:\n'Jane Doe'\n\nFeatures:\n'Soft & Warm'\n\n*/\n\n#AM=Zebra2\n");
        File cache = dir.resolve("cache").toFile();

        // Keys are bare file names, so Glass.h2p is found by its name alone although it lives in
        // "03 Pads".
        Map<String, FileMetadata> found = scan(cache, library.toFile());
        assertEquals(4, found.size());
        WavMetadata wavMetadata = (WavMetadata)found.get("kick.wav");
        assertEquals(2, wavMetadata.getChannelCount());
        assertEquals(48000, wavMetadata.getSampleRate());
        assertEquals(100, wavMetadata.getFrameCount());
        assertEquals(2, ((SfzMetadata)found.get("keys.sfz")).getRegionCount());
        assertEquals("Essential Leads", ((PluginMetadata)found.get("leads.dpkg")).getName());
        PresetMetadata glass = ((PresetFileMetadata)found.get("Glass.h2p")).getPresets().get(0);
        assertEquals("Glass (Pad) by Jane Doe for Zebra2 by u-he []", glass.toString());
        assertEquals("soft, warm", glass.getTags());

        // The first scan must have written at least one file into the cache folder; each of them
        // is overwritten with text that cannot be parsed as cache data.
        for (File f : cache.listFiles()) {
            Files.writeString(f.toPath(), "garbage");
        }
        // Only the names are compared: a broken cache must not lose any file, so the reader has to
        // read the files again.
        assertEquals(found.keySet(), scan(cache, library.toFile()).keySet());
    }

    @Test
    void filesThatAreNotWhatTheirNameSaysAreReportedAsFailures(@TempDir Path dir) throws Exception {
        Path library = Files.createDirectories(dir.resolve("library"));
        // Each file below has the right extension but content its reader cannot accept.
        Files.writeString(library.resolve("noise.wav"), "RIFF but no wave");
        // Unlike Glass.h2p this header has no #AM= line, and the expected failure message is
        // "Device name not found".
        Files.writeString(library.resolve("empty.h2p"), "/*@Meta\n*/\n\n");
        Files.writeString(library.resolve("leads.dpkg"), "not a zip");
        MetadataFileReader reader = new MetadataFileReader(dir.resolve("cache").toFile(), 1,
                DefaultPoolProvider.getInstance().createReader(), FileMetadata.class);
        reader.scan(library.toFile());

        // Failures are not counted among the plug-ins; forEachPlugin hands them out as ScanFailure
        // objects.
        assertEquals(0, reader.getPlugins().size());
        Map<String, String> failures = new HashMap<>();
        reader.forEachPlugin(failure -> failures.put(((File)((ScanFailure)failure).getFile()).getName(),
                ((ScanFailure)failure).getMessage()));
        assertEquals(3, failures.size());
        assertTrue(failures.get("empty.h2p").contains("Device name not found"), failures.get("empty.h2p"));
    }

    /**
     * Builds a fresh reader on the given cache folder and returns its results keyed by file name;
     * a later file with the same name replaces an earlier one in the map.
     */
    private static Map<String, FileMetadata> scan(File cache, File library) {
        MetadataFileReader reader = new MetadataFileReader(cache, 1, DefaultPoolProvider.getInstance().createReader(),
                FileMetadata.class);
        reader.scan(library);
        Map<String, FileMetadata> found = new HashMap<>();
        for (Object metadata : reader.getPlugins()) {
            found.put(((FileMetadata)metadata).getFile().getName(), (FileMetadata)metadata);
        }
        return found;
    }
}
