/*
 * Opens a package file as a zip, requires and loads its package.properties manifest, and lists
 * every non-directory entry other than the manifest as content. read only wraps the file; the
 * archive is opened anew on each readContents call and closed before it returns.
 */
package com.drarovan.flt.packaging.core;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads a content package: a zip archive (.dpkg) whose "package.properties" names the package (id, name, vendor,
 * version, format) and whose other entries are its content files.
 */
public class PackageReader {
    public static final String MANIFEST = "package.properties";

    private final File file;

    private PackageReader(File file) {
        this.file = file;
    }

    public static PackageReader read(File file) {
        return new PackageReader(file);
    }

    public PackageContents readContents() throws IOException {
        // try-with-resources closes the ZipFile on every path, including the IOExceptions thrown
        // below.
        try (ZipFile zip = new ZipFile(file)) {
            ZipEntry manifestEntry = zip.getEntry(MANIFEST);
            if (manifestEntry == null) {
                throw new IOException("Not a content package (no " + MANIFEST + "): " + file);
            }
            Properties manifest = new Properties();
            try (InputStream in = zip.getInputStream(manifestEntry)) {
                manifest.load(in);
            }
            List<String> entries = new ArrayList<>();
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                // Directory entries and the manifest are skipped, so an archive holding only
                // package.properties gives an empty entry list.
                if (!entry.isDirectory() && !entry.getName().equals(MANIFEST)) {
                    entries.add(entry.getName());
                }
            }
            // id, name and version are required and trimmed. vendor defaults to "" and format to
            // "content" when they are missing, and neither of these two is trimmed.
            return new PackageContents(required(manifest, "id"), required(manifest, "name"),
                    manifest.getProperty("vendor", ""), required(manifest, "version"),
                    manifest.getProperty("format", "content"), entries);
        }
    }

    private String required(Properties manifest, String key) throws IOException {
        String value = manifest.getProperty(key);
        // A missing, empty or whitespace-only value fails, so "id=  " throws an IOException that
        // names the key.
        if (value == null || value.trim().isEmpty()) {
            throw new IOException("Content package " + file + " names no " + key);
        }
        return value.trim();
    }
}
