/*
 * Pairs a package id with its version. toString joins them with a space, so id "drums" with
 * version "1.2" prints "drums 1.2".
 */
package com.drarovan.flt.packaging.core;

/** An installed content package: its id and version. */
public class PackageInfo {
    private final String id;
    private final String version;

    public PackageInfo(String id, String version) {
        this.id = id;
        this.version = version;
    }

    public String getId() {
        return id;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return id + " " + version;
    }
}
