package unnamed;

import java.io.File;

/** Finds the plug-in host program for an architecture: the one set in the settings, else the installed one. */
public class HostLocator {
    private static final HostLocator INSTANCE = new HostLocator();

    public static HostLocator instance() {
        return INSTANCE;
    }

    public File locate(InstallLayout layout, Architecture architecture, String architectureName,
            HostSettings settings) {
        File configured = settings.getPluginHost();
        if (configured != null) {
            return configured;
        }
        String name = "DrarovanPluginHost-" + architectureName + (PlatformDetector.isWindows() ? ".exe" : "");
        return new File(layout.getBinaryDir(), name);
    }
}
