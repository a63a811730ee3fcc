package com.drarovan.flt.packaging.core;

import java.io.File;

/**
 * Where the files of installed content packages lie: each package is unpacked into a folder named by its id below the
 * folder of installed packages.
 */
public class PackageIndex {
    private final File installedDir;

    public PackageIndex(File installedDir) {
        this.installedDir = installedDir;
    }

    /** The installed file of the entry. */
    public File getFile(PackageEntry entry) {
        return new File(new File(installedDir, entry.getPackageId()), entry.getPath()).getAbsoluteFile();
    }

    /** The package entry the file is, or null when it lies in no installed package. */
    public PackageEntry findEntry(File file) {
        String root = installedDir.getAbsolutePath() + File.separator;
        String path = file.getAbsolutePath();
        if (!path.startsWith(root)) {
            return null;
        }
        String inside = path.substring(root.length());
        int slash = inside.indexOf(File.separatorChar);
        return slash <= 0 ? null : new PackageEntry(inside.substring(0, slash),
                inside.substring(slash + 1).replace(File.separatorChar, '/'));
    }
}
