package com.drarovan.flt.library.metadata.reader;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.library.metadata.master.FileMetadata;
import com.drarovan.flt.library.metadata.master.PluginMetadata;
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

/** J18: the library scan reads each file with the reader of its type and keeps the results in its cache. */
class LibraryScanTest {
    @Test
    void scanListsEachFileWithItsMetadataAndSurvivesABrokenCache(@TempDir Path dir) throws Exception {
        Path library = Files.createDirectories(dir.resolve("library"));
        ByteBuffer wav = ByteBuffer.allocate(44 + 400).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 400).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short)1).putShort((short)2).putInt(48000).putInt(48000 * 4).putShort((short)4)
                .putShort((short)16).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(400);
        Files.write(library.resolve("kick.wav"), wav.array());
        Files.writeString(library.resolve("keys.sfz"), "<region> sample=kick.wav lokey=36 hikey=48\n<region> sample=kick.wav\n");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(library.resolve("leads.dpkg").toFile()))) {
            zip.putNextEntry(new ZipEntry("package.properties"));
            zip.write("id=com.example.leads\nname=Essential Leads\nversion=1.0\n".getBytes(StandardCharsets.UTF_8));
        }
        Files.writeString(library.resolve("notes.txt"), "no library file");
        File cache = dir.resolve("cache").toFile();

        Map<String, FileMetadata> found = scan(cache, library.toFile());
        assertEquals(3, found.size());
        WavMetadata wavMetadata = (WavMetadata)found.get("kick.wav");
        assertEquals(2, wavMetadata.getChannelCount());
        assertEquals(48000, wavMetadata.getSampleRate());
        assertEquals(100, wavMetadata.getFrameCount());
        assertEquals(2, ((SfzMetadata)found.get("keys.sfz")).getRegionCount());
        assertEquals("Essential Leads", ((PluginMetadata)found.get("leads.dpkg")).getName());

        for (File f : cache.listFiles()) {
            Files.writeString(f.toPath(), "garbage");
        }
        assertEquals(found.keySet(), scan(cache, library.toFile()).keySet());
    }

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
