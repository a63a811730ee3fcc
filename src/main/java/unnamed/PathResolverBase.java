/*
 * Declares where the program finds its engine and host binaries, library and resource folders,
 * templates and documents, and how it loads a native library by name; subclasses supply every
 * lookup. The only concrete member is resolveChild, a helper that builds a child path under a
 * parent.
 */
package unnamed;

import java.io.File;
import java.util.List;

/** Finds the program's binaries, resources and folders. */
public abstract class PathResolverBase {
    public abstract File resolveEngineBinary(Architecture bits, Variant variant, BuildType buildType);

    public abstract File resolvePluginHostBinary(OsKind os, Architecture bits, Variant variant, BuildType buildType);

    public abstract File resolveVampHostBinary(BuildType buildType);

    public abstract File resolveVampPluginDir(BuildType buildType);

    public abstract File resolveBinaryFor(OsKind os, Architecture bits);

    public abstract List<File> libraryDirs();

    public abstract List<File> libraryResourceDirs();

    public abstract File localizationDir();

    public abstract File controllersDir();

    public abstract File extensionsBuildDir();

    public abstract File eulaFile();

    public abstract File nitroSourceDir();

    public abstract File libraryNitroDir();

    public abstract File oscDocTemplateDir();

    public abstract File surfaceTemplateDir();

    public abstract File usbResourcesDir();

    public abstract File documentationDir();

    public abstract File projectsDir();

    public abstract void loadLibrary(String name);

    /**
     * Only joins the two paths and never checks the file system, so the result may name a file
     * that does not exist.
     */
    protected static File resolveChild(final File parent, final String child) {
        return new File(parent, child);
    }
}
