/*
 * Describes one plug-in or content package found in a file, with a numeric id, texts for name,
 * vendor, version, category and format, and an architecture. Instances are built directly, made by
 * create for content packages, or read back from a file written by MetadataCodec. getFormat maps
 * the stored format text back to a PluginFormat constant.
 */
package com.drarovan.flt.library.metadata.master;

import com.drarovan.base.io.FileHandle;
import com.drarovan.flt.library.metadata.reader.PluginFormat;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import unnamed.Architecture;

/** One plug-in (or content package) found in a file: its id, name, vendor, version, category and format. */
public class PluginMetadata extends FileMetadata {
    private static final long serialVersionUID = 1L;

    private final int id;
    private final String name;
    private final String vendor;
    private final String version;
    private final String category;
    private final String format;
    private final Architecture architecture;

    public PluginMetadata(File file, int id, String name, String vendor, String version, String category,
            String format, Architecture architecture) {
        super(file);
        this.id = id;
        this.name = name;
        this.vendor = vendor;
        this.version = version;
        this.category = category;
        this.format = format;
        this.architecture = architecture;
    }

    /** Metadata of a content package; its text id is hashed to the numeric id. */
    public static PluginMetadata create(FileHandle file, String name, String vendor, String version, String id,
            String format) {
        // String.hashCode may be negative or zero, and two ids may share a hash; id must not be
        // null. For packages the category is empty and the architecture null.
        return new PluginMetadata(file.getFile(), id.hashCode(), name, vendor, version, "", format, null);
    }

    /** Reads plug-in metadata that was written with {@link MetadataCodec}. */
    public static PluginMetadata read(FileHandle file) throws IOException {
        Object value;
        try {
            value = MetadataCodec.instance().deserialize(Files.readAllBytes(file.getFile().toPath()));
        } catch (com.drarovan.base.serial.SerializationException e) {
            // The serialization error is rethrown as an IOException with the original as its
            // cause, so callers handle one exception type. Errors reading the file and corrupt
            // streams are already IOExceptions.
            throw new IOException(e.getMessage(), e);
        }
        if (!(value instanceof PluginMetadata)) {
            throw new IOException("Not plug-in metadata: " + file.getFile());
        }
        return (PluginMetadata)value;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getVendor() {
        return vendor;
    }

    public String getVersion() {
        return version;
    }

    public String getCategory() {
        return category;
    }

    public String getFormatName() {
        return format;
    }

    public PluginFormat getFormat() {
        // Linear search by id over all constants. An unknown or null format text gives null rather
        // than an error.
        for (PluginFormat f : PluginFormat.values()) {
            if (f.getId().equals(format)) {
                return f;
            }
        }
        return null;
    }

    public Architecture getArchitecture() {
        return architecture;
    }

    @Override
    public String toString() {
        return name + " by " + vendor + " " + version + " (" + format + ", id " + id + ")";
    }
}
