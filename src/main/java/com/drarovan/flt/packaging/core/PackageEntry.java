package com.drarovan.flt.packaging.core;

import java.util.Objects;

/** A content file of an installed package: the package's id and the file's path inside the package. */
public final class PackageEntry {
    private final String packageId;
    private final String path;

    public PackageEntry(String packageId, String path) {
        this.packageId = packageId;
        this.path = path;
    }

    /** The entry of an id written by {@link #toString()}, or null for "" or a malformed id. */
    public static PackageEntry parse(String id) {
        int colon = id == null ? -1 : id.indexOf(':');
        return colon <= 0 ? null : new PackageEntry(id.substring(0, colon), id.substring(colon + 1));
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PackageEntry && ((PackageEntry) o).packageId.equals(packageId)
                && ((PackageEntry) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageId, path);
    }

    /** The entry's id: "package-id:path/in/package". */
    @Override
    public String toString() {
        return packageId + ":" + path;
    }
}
