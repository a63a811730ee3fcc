/*
 * Tests reading a preset's text header, where a comment block opened by the Meta marker holds
 * quoted fields and a #AM line after it names the device. Parsing refuses a header without that
 * line.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The metadata block of u-he text presets. */
class PresetMetadataTest {
    @Test
    void readsTheMetaBlockAndFallsBackToTheFolderCategory(@TempDir Path dir) throws IOException {
        Path folder = Files.createDirectories(dir.resolve("03 Pads"));
        // The preset sits in the folder "03 Pads", and the test expects the fallback category
        // "Pad" to come from that folder's name.
        File preset = Files.writeString(folder.resolve("Glass.h2p"), "/*@Meta\nAuthor:\n'Jane Doe'\n\n"
                + "Description:\n'A soft\nglassy pad'\n\nFeatures:\n'Poly, Soft & Warm'\n\nCharacter:\n'Bright'\n\n"
                + "*/\n\n#AM=Zebra2\n#Vers=20500\n").toFile();

        PresetMetadata metadata = PresetMetadata.load(preset);
        assertEquals("Zebra2", metadata.getDeviceName());
        assertEquals("Jane Doe", metadata.getAuthor());
        // The expected tags are the Features entries, split at the comma and the ampersand,
        // followed by Character, all lower-cased and in that order; Author and Description give no
        // tags.
        assertEquals(Arrays.asList("poly", "soft", "warm", "bright"), metadata.getTags());
        assertEquals("Pad", metadata.getFallbackName());
    }

    @Test
    void aPresetWithoutDeviceNameIsRefused() {
        // A Meta block with no #AM line must fail with IOException instead of yielding metadata
        // without a device name.
        assertThrows(IOException.class, () -> PresetMetadata.parse(
                new ByteArrayInputStream("/*@Meta\n*/\n\n".getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    void theDeviceNameMayFollowTheMetaBlockDirectly() throws IOException {
        // No blank line separates the closing of the Meta block from the #AM line, and the device
        // name must still be found.
        assertEquals("Diva", PresetMetadata.parse(new ByteArrayInputStream(
                "/*@Meta\nAuthor:\n'Ann'\n*/\n#AM=Diva\n".getBytes(StandardCharsets.UTF_8))).getDeviceName());
    }
}
