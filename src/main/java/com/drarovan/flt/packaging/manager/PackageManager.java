package com.drarovan.flt.packaging.manager;

import com.drarovan.flt.packaging.core.PackageContents;
import com.drarovan.flt.packaging.core.PackageIndex;
import com.drarovan.flt.packaging.core.PackageReader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.DirectoryNotEmptyException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import unnamed.BooleanValue;
import unnamed.PackageCollection;

/**
 * The content packages of the program. Installed packages are unpacked into a folder each (named by the package's id,
 * holding its {@value PackageReader#MANIFEST}) below the install location; packages on offer are the content package
 * archives (.dpkg) of the source folder. The installed ones are listed by collection (their vendor), the offered ones
 * that are not installed in that version as updates.
 */
public class PackageManager {
    private File location;
    private File sourceDir;
    private PackageIndex index;
    private final PackageCollection collections = new PackageCollection();
    private final PackageCollection updates = new PackageCollection();
    private final BooleanValue busy = new BooleanValue(false);
    private final BooleanValue ready = new BooleanValue(false);

    /**
     * The source folder stays null until set, and nothing is read yet, so the ready state stays
     * false until the first scan.
     */
    public PackageManager(File location) {
        this.location = location;
        this.index = new PackageIndex(location);
    }

    /** Finds where the files of installed packages lie. */
    public PackageIndex getPackageIndex() {
        return index;
    }

    /** The folder packages are installed in. */
    public File getLocation() {
        return location;
    }

    public File getSourceDir() {
        return sourceDir;
    }

    /** Sets the folder whose package archives are on offer, and reads it. */
    public void setSourceDir(File sourceDir) {
        this.sourceDir = sourceDir;
        // Every change of the source folder reads both the installed packages and the offered ones
        // again.
        scan();
    }

    /** The installed packages' collections: one group per vendor, holding its packages. */
    public PackageCollection getCollections() {
        return collections;
    }

    /** The packages on offer that are not installed in their version. */
    public PackageCollection getUpdates() {
        return updates;
    }

    /** True while packages are moved. */
    public BooleanValue getBusyState() {
        return busy;
    }

    /** True once the installed packages were read. */
    public BooleanValue getReadyState() {
        return ready;
    }

    /** Reads the installed packages and those on offer. */
    public void scan() {
        Map<String, PackageGroup> byVendor = new LinkedHashMap<>();
        Map<String, String> installedVersions = new LinkedHashMap<>();
        // listFiles gives null when the location is no folder or cannot be read; then there are no
        // collections, but the scan still ends ready.
        File[] folders = location.listFiles(File::isDirectory);
        if (folders != null) {
            // Sorting by folder name fixes the order of packages, and with the LinkedHashMap the
            // order of vendors by their first package.
            java.util.Arrays.sort(folders);
            for (File folder : folders) {
                Properties manifest = readManifest(new File(folder, PackageReader.MANIFEST));
                // A folder without a readable manifest is not a package and is neither listed nor
                // counted as installed.
                if (manifest == null) {
                    continue;
                }
                // The id is always the folder name; a manifest without name or version gives the
                // folder name and "".
                PackageGroup pack = new PackageGroup(folder.getName(), manifest.getProperty("name", folder.getName()),
                        manifest.getProperty("version", ""), folder,
                        Boolean.parseBoolean(manifest.getProperty("hidden", "false")));
                installedVersions.put(pack.getId(), pack.getVersion());
                String vendor = manifest.getProperty("vendor", "");
                // Packages with no vendor or an empty one are grouped under "Other".
                byVendor.computeIfAbsent(vendor.isEmpty() ? "Other" : vendor, PackageGroup::new).getPackages().add(pack);
            }
        }
        collections.setAll(new ArrayList<>(byVendor.values()));
        List<PackageGroup> offered = new ArrayList<>();
        // Without a source folder nothing is on offer.
        File[] archives = sourceDir == null ? null : sourceDir.listFiles((dir, name) -> name.endsWith(".dpkg"));
        if (archives != null) {
            java.util.Arrays.sort(archives);
            for (File archive : archives) {
                try {
                    // An archive that cannot be read as a content package throws IOException and
                    // is left out.
                    PackageContents contents = PackageReader.read(archive).readContents();
                    // An archive is offered when its id is not installed (get gives null) or the
                    // installed version differs in any way, older or newer.
                    if (!contents.getVersion().equals(installedVersions.get(contents.getId()))) {
                        offered.add(new PackageGroup(contents.getId(), contents.getName(), contents.getVersion(), null,
                                false));
                    }
                } catch (IOException e) {
                    // not a content package: not on offer
                }
            }
        }
        updates.setAll(offered);
        ready.setBoolValue(true);
    }

    private static Properties readManifest(File file) {
        // A missing manifest and one that cannot be read both give null, so the folder is skipped.
        if (!file.isFile()) {
            return null;
        }
        Properties manifest = new Properties();
        try (InputStream in = Files.newInputStream(file.toPath())) {
            manifest.load(in);
            return manifest;
        } catch (IOException e) {
            return null;
        }
    }

    /** Moves the installed packages to the new location, which packages are installed in from then on. */
    public void moveTo(File newLocation) throws IOException {
        // The same folder by absolute path moves nothing and does not rescan.
        if (newLocation.getAbsoluteFile().equals(location.getAbsoluteFile())) {
            return;
        }
        busy.setBoolValue(true);
        try {
            Files.createDirectories(newLocation.toPath());
            // Only folders holding a manifest move; other files and folders stay at the old
            // location.
            File[] folders = location.listFiles(folder -> new File(folder, PackageReader.MANIFEST).isFile());
            if (folders != null) {
                for (File folder : folders) {
                    moveFolder(folder.toPath(), new File(newLocation, folder.getName()).toPath());
                }
            }
            // The location changes only once every folder has moved; an exception part way leaves
            // it unchanged while the folders moved before stay at the new place.
            location = newLocation;
            index = new PackageIndex(newLocation);
            scan();
        } finally {
            // The busy state is cleared on failure too.
            busy.setBoolValue(false);
        }
    }

    /** Moves a folder; where it cannot be moved whole (another file store), copies its files and removes the originals. */
    private static void moveFolder(Path source, Path target) throws IOException {
        try {
            Files.move(source, target, StandardCopyOption.REPLACE_EXISTING);
        } catch (DirectoryNotEmptyException e) {
            // Files.move names the source when a non-empty folder would have to move its entries
            // (another file store); any other case, such as a non-empty target, is passed on.
            if (!source.toString().equals(e.getFile())) {
                throw e;
            }
            List<Path> paths;
            // The walk is collected first and closed; it lists a folder before its contents, so
            // folders exist before their files are copied.
            try (Stream<Path> walk = Files.walk(source)) {
                paths = walk.collect(Collectors.toList());
            }
            for (Path path : paths) {
                // Resolving by string lets the target lie on another file system, where resolving
                // a Path of the source's provider would fail.
                Path dest = target.resolve(source.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(dest);
                } else {
                    Files.copy(path, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
            // Deleting in reverse walk order removes files and subfolders before the folder
            // holding them, since only empty folders can be deleted.
            for (int i = paths.size() - 1; i >= 0; i--) {
                Files.delete(paths.get(i));
            }
        }
    }
}
