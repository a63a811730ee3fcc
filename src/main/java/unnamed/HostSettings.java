package unnamed;

import java.io.File;

/** Settings for the helper processes: a plug-in host path set by DRAROVAN_PLUGIN_HOST or drarovan.plugin.host. */
public class HostSettings {
    private final String pluginHostPath;

    public HostSettings(String pluginHostPath) {
        this.pluginHostPath = pluginHostPath;
    }

    public static HostSettings current() {
        String path = System.getProperty("drarovan.plugin.host");
        if (path == null || path.isEmpty()) {
            path = System.getenv("DRAROVAN_PLUGIN_HOST");
        }
        return new HostSettings(path == null || path.isEmpty() ? null : path);
    }

    /** The plug-in host set explicitly, or null. */
    public File getPluginHost() {
        return pluginHostPath == null ? null : new File(pluginHostPath);
    }
}
