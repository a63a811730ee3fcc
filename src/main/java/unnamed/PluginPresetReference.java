package unnamed;

import java.io.File;

/** A reference to a plug-in preset file, of the user's or of the system's presets. */
public interface PluginPresetReference extends PresetReference {
    boolean isUserPreset();

    File getFile();
}
