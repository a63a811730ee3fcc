/*
 * Writes zip packages with and without a package.properties manifest and reads them through
 * PluginMetadataReader. A readable package takes its name, vendor and version from the manifest,
 * and its id is the hash code of the manifest's id string. A package with no manifest, or with a
 * manifest lacking the version key, is refused with CouldNotReadMetadataException.
 */
package com.drarovan.flt.library.metadata.reader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.io.FileHandle;
import com.drarovan.flt.library.metadata.master.PluginMetadata;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Reading a content package (PackageReader) as plug-in metadata. */
class PackageMetadataTest {
    /**
     * Always adds one entry besides the optional manifest. Even the package without a manifest is
     * therefore a valid, non-empty zip, so its refusal can only come from the missing manifest.
     */
    private static File zip(File file, String manifest) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            if (manifest != null) {
                out.putNextEntry(new ZipEntry("package.properties"));
                out.write(manifest.getBytes(StandardCharsets.UTF_8));
            }
            out.putNextEntry(new ZipEntry("Presets/Lead.preset"));
            out.write(1);
        }
        return file;
    }

    @Test
    void contentPackageIsReadFromItsManifest(@TempDir Path dir) throws Exception {
        File pkg = zip(dir.resolve("leads.dpkg").toFile(),
                "id=com.example.leads\nname=Essential Leads\nvendor=Example\nversion=1.0.2\nformat=presets\n");
        FileHandle handle = FileHandle.of(pkg);
        assertTrue(PluginMetadataReader.getInstance().canRead(handle));

        PluginMetadata metadata = PluginMetadataReader.getInstance().read(handle);
        assertEquals("Essential Leads", metadata.getName());
        assertEquals("Example", metadata.getVendor());
        assertEquals("1.0.2", metadata.getVersion());
        // The id is an int: the String hashCode of "com.example.leads", not the string itself.
        assertEquals("com.example.leads".hashCode(), metadata.getId());
    }

    @Test
    void packageWithoutManifestOrVersionIsRefused(@TempDir Path dir) throws Exception {
        File bare = zip(dir.resolve("bare.dpkg").toFile(), null);
        assertThrows(CouldNotReadMetadataException.class,
                () -> PluginMetadataReader.getInstance().read(FileHandle.of(bare)));
        // This manifest has id and name but no version key, and the exception message has to name
        // the missing key.
        File noVersion = zip(dir.resolve("nover.dpkg").toFile(), "id=x\nname=X\n");
        CouldNotReadMetadataException e = assertThrows(CouldNotReadMetadataException.class,
                () -> PluginMetadataReader.getInstance().read(FileHandle.of(noVersion)));
        assertTrue(e.getMessage().contains("version"), e.getMessage());
    }
}
