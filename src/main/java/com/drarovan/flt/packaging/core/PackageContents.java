/*
 * Holds a content package's manifest values and the paths of its content entries.
 * PackageReader.readContents builds it, and callers read it through plain getters.
 */
package com.drarovan.flt.packaging.core;

import java.util.List;

/** What a content package holds: its id, name, vendor, version, format and the paths of its content files. */
public class PackageContents {
    private final String id;
    private final String name;
    private final String vendor;
    private final String version;
    private final String format;
    private final List<String> entries;

    /**
     * The constructor is package-private, so only code in this package, such as PackageReader,
     * creates instances. The entries list is kept as given, not copied.
     */
    PackageContents(String id, String name, String vendor, String version, String format, List<String> entries) {
        this.id = id;
        this.name = name;
        this.vendor = vendor;
        this.version = version;
        this.format = format;
        this.entries = entries;
    }

    public String getId() {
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

    public String getFormat() {
        return format;
    }

    public List<String> getEntries() {
        return entries;
    }
}
