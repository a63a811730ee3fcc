package unnamed;

import java.io.File;

/** Where a file comes from when it is a content package (a .dpkg archive). */
public class PackageSource {
    private final File file;

    public PackageSource(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public static boolean isPackage(File file) {
        return file.isFile() && file.getName().toLowerCase().endsWith(".dpkg");
    }
}
