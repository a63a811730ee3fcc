/*
 * Builds a .vstpreset file and an .fxb bank byte by byte and checks the metadata read from each.
 * The .vstpreset goes through MetadataReader, and its XML meta info supplies the name, category,
 * tags, creator, content type and device name. PresetBankMetadataReader reads the .fxb bank for
 * its plug-in id and program names. A copy of the bank cut to 100 bytes has to fail with an
 * IOException as its cause.
 */
package com.drarovan.flt.library.metadata.reader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.io.FileHandle;
import com.drarovan.flt.library.metadata.master.PresetBankMetadata;
import com.drarovan.flt.library.metadata.master.PresetFileMetadata;
import com.drarovan.flt.library.metadata.master.PresetMetadata;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.DeviceType;

/** Preset metadata of .vstpreset files (the library's reader asks the plug-in host) and of .fxb banks. */
class PresetMetadataReadingTest {
    @Test
    void vst3PresetIsDiscoveredWithItsMetaInfo(@TempDir Path dir) throws Exception {
        System.setProperty("drarovan.plugin.host", new File("stubs/pluginhost/DrarovanPluginHost.sh").getAbsolutePath());
        String xml = "<MetaInfo><Attr id=\"PlugInName\" value=\"Good Synth\" type=\"string\"/>"
                + "<Attr id=\"PlugInCategory\" value=\"Instrument|Synth\" type=\"string\"/>"
                + "<Attr id=\"Name\" value=\"Warm Pad\" type=\"string\"/>"
                + "<Attr id=\"MusicalCategory\" value=\"Pad\" type=\"string\"/>"
                + "<Attr id=\"MusicalCharacter\" value=\"Warm|Soft\" type=\"string\"/>"
                + "<Attr id=\"Author\" value=\"Jane Doe\" type=\"string\"/></MetaInfo>";
        byte[] info = xml.getBytes(StandardCharsets.UTF_8);
        // A 48-byte header (4 magic + 4 version + 32 class id + 8 list offset), then the XML, then
        // a 28-byte chunk list (4 "List" + 4 count + 4 "Info" + 8 offset + 8 size). All values are
        // little-endian.
        ByteBuffer b = ByteBuffer.allocate(48 + info.length + 28).order(ByteOrder.LITTLE_ENDIAN);
        // The list offset 48 + info.length points just past the XML, where "List" is written. The
        // list's one entry says the Info chunk starts at 48 and is info.length bytes long.
        b.put("VST3".getBytes(StandardCharsets.US_ASCII)).putInt(1)
                .put("5A1B2C3D4E5F60718293A4B5C6D7E8F9".getBytes(StandardCharsets.US_ASCII)).putLong(48 + info.length)
                .put(info).put("List".getBytes(StandardCharsets.US_ASCII)).putInt(1)
                .put("Info".getBytes(StandardCharsets.US_ASCII)).putLong(48).putLong(info.length);
        File preset = Files.write(dir.resolve("pad.vstpreset"), b.array()).toFile();

        PresetFileMetadata file = (PresetFileMetadata)MetadataReader.getInstance().readFile(preset);
        PresetMetadata metadata = file.getPresets().get(0);
        assertEquals("Warm Pad", metadata.getName());
        // Category and tags come back lower-cased, and the |-separated "Warm|Soft" becomes "warm,
        // soft".
        assertEquals("pad", metadata.getCategories());
        assertEquals("warm, soft", metadata.getTags());
        assertEquals("Jane Doe", metadata.getCreator());
        // The PlugInCategory "Instrument|Synth" is expected to give the content type INSTRUMENT.
        assertEquals(DeviceType.INSTRUMENT, metadata.getContentType());
        assertEquals("Good Synth", metadata.getDeviceInfo().getName());
    }

    @Test
    void fxbBankListsItsProgramsAndATruncatedBankFails(@TempDir Path dir) throws Exception {
        ByteArrayOutputStream bank = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bank);
        // DataOutputStream writes big-endian. The bank header is the magic, a size of 0, the bank
        // type, version 1, the plug-in id, bank version 3 and the program count 2, followed by 128
        // zero bytes: 28 + 128 = 156 bytes.
        out.writeBytes("CcnK");
        out.writeInt(0);
        out.writeBytes("FxBk");
        out.writeInt(1);
        out.writeInt(0x41424344);
        out.writeInt(3);
        out.writeInt(2);
        out.write(new byte[128]);
        // Each program repeats the magic and the id, declares 1 parameter, then writes a 28-byte
        // name and that one float. That is 7 * 4 + 28 + 4 = 60 bytes per program, so the whole
        // bank is 156 + 2 * 60 = 276 bytes.
        for (String name : new String[]{"Bright Lead", "Dark Bass"}) {
            out.writeBytes("CcnK");
            out.writeInt(0);
            out.writeBytes("FxCk");
            out.writeInt(1);
            out.writeInt(0x41424344);
            out.writeInt(3);
            out.writeInt(1);
            // copyOf pads each name with zeros to 28 bytes; a name longer than 28 bytes would be
            // cut.
            out.write(Arrays.copyOf(name.getBytes(StandardCharsets.US_ASCII), 28));
            out.writeFloat(0.5f);
        }
        File file = Files.write(dir.resolve("bank.fxb"), bank.toByteArray()).toFile();

        PresetBankMetadata metadata = PresetBankMetadataReader.getInstance().readPresetBank(FileHandle.of(file));
        assertEquals(0x41424344, metadata.getPluginId());
        assertEquals(Arrays.asList("Bright Lead", "Dark Bass"), metadata.getProgramNames());

        // The first 100 bytes end inside the 128-byte zero block that runs from 28 to 156, before
        // any program starts, so reading runs out of data.
        File truncated = Files.write(dir.resolve("cut.fxb"), Arrays.copyOf(bank.toByteArray(), 100)).toFile();
        CouldNotReadMetadataException e = assertThrows(CouldNotReadMetadataException.class,
                () -> PresetBankMetadataReader.getInstance().readPresetBank(FileHandle.of(truncated)));
        // The reader wraps the read error instead of throwing it unchanged.
        assertTrue(e.getCause() instanceof IOException);
    }
}
