package com.drarovan.flt.packaging.manager;

import java.io.File;

import unnamed.PackageCollection;

/**
 * A content package, or a group of them (a collection, e.g. all packages of one vendor): its name, whether it is
 * installed, whether it is hidden until installed, and the packages it holds.
 */
public class PackageGroup {
    private final String id;
    private final String name;
    private final String version;
    private final File folder;
    private final boolean hiddenByDefault;
    private final PackageCollection packages = new PackageCollection();

    /** A group of packages. */
    public PackageGroup(String name) {
        this(name, name, "", null, false);
    }

    /** A package: installed when its folder is given. */
    public PackageGroup(String id, String name, String version, File folder, boolean hiddenByDefault) {
        this.id = id;
        this.name = name;
        this.version = version;
        this.folder = folder;
        this.hiddenByDefault = hiddenByDefault;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    /** The folder the package is installed in, or null. */
    public File getFolder() {
        return folder;
    }

    public boolean isHiddenByDefault() {
        return hiddenByDefault;
    }

    /** A package is installed when it has a folder, a group when one of its packages is. */
    public boolean isInstalled() {
        if (folder != null) {
            return true;
        }
        for (PackageGroup member : packages.getItems()) {
            if (member.isInstalled()) {
                return true;
            }
        }
        return false;
    }

    public PackageCollection getPackages() {
        return packages;
    }

    @Override
    public String toString() {
        return name;
    }
}
