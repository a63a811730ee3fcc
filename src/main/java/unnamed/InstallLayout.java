package unnamed;

import java.io.File;
import java.net.URISyntaxException;

/** Where the program is installed: the folder with its binaries ("bin"). */
public class InstallLayout {
    private final File installDir;

    public InstallLayout(File installDir) {
        this.installDir = installDir;
    }

    /** The install folder named by the system property drarovan.install.dir, else the one the classes are in. */
    public static InstallLayout current() {
        String dir = System.getProperty("drarovan.install.dir");
        if (dir != null) {
            return new InstallLayout(new File(dir));
        }
        try {
            File classes = new File(InstallLayout.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            return new InstallLayout(classes.getParentFile());
        } catch (URISyntaxException | SecurityException | NullPointerException e) {
            return new InstallLayout(new File(System.getProperty("user.dir")));
        }
    }

    public File getInstallDir() {
        return installDir;
    }

    public File getBinaryDir() {
        return new File(installDir, "bin");
    }
}
