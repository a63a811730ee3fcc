package unnamed;

import java.io.File;

/**
 * Folders that paths of files used by projects are relative to: the folder of the open project, and the
 * root folder of the user's content.
 */
public class FileRoots {
    private static File sRootDirectory = new File(System.getProperty("user.home"));
    private static File sProjectDir = new File(System.getProperty("java.io.tmpdir"));

    private final File mBase;

    public FileRoots(File base) {
        mBase = base;
    }

    public File resolve(String relativePath) {
        return new File(mBase, relativePath);
    }

    public static File rootDirectory() {
        return sRootDirectory;
    }

    public static void setRootDirectory(File directory) {
        sRootDirectory = directory;
    }

    /** The folder of the project that is open. */
    public static File projectDir() {
        return sProjectDir;
    }

    public static void setProjectDir(File directory) {
        sProjectDir = directory;
    }

    /** The folder paths are relative to. */
    public File getFileRoot() {
        return mBase;
    }

    /** The root folder of the user's content, where files of clips loaded outside a project go. */
    public static File getDefault() {
        return sRootDirectory;
    }

    /** The folder compiled device code is cached in: below the program's cache folder, else the content root. */
    public static File getCacheDirectory() {
        final com.drarovan.flt.app.AppContext context = com.drarovan.flt.app.AppContext.getInstance();
        return new File(context != null ? context.getCacheDir() : new File(sRootDirectory, ".cache"), "nitro");
    }

    /** Whether the program runs as a debug build: with its assertions on. */
    public static boolean isDebugBuild() {
        return FileRoots.class.desiredAssertionStatus();
    }

    /** How audio of the format plays: unwarped unless it is audio and warping is not refused. */
    public static WarpMode2 resolveRoot(ClipFormat format, boolean raw) {
        return format == null || !format.isAudio() || raw ? WarpMode2.RAW : WarpMode2.STRETCH;
    }
}
