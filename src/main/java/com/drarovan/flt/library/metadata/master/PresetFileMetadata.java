/*
 * Gathers the presets that preset discovery found in one file, in the order they were added. It
 * also holds two flags that callers set: whether the file is a container file and whether it was
 * skipped. Both flags start false.
 */
package com.drarovan.flt.library.metadata.master;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The presets preset discovery found in one file. */
public class PresetFileMetadata extends FileMetadata implements PluginFile {
    private static final long serialVersionUID = 1L;

    private final List<PresetMetadata> presets = new ArrayList<>();
    private boolean containerFile;
    private boolean skipped;

    private PresetFileMetadata(File file) {
        super(file);
    }

    public static PresetFileMetadata create(File file) {
        return new PresetFileMetadata(file);
    }

    public boolean isContainerFile() {
        return containerFile;
    }

    public void setContainerFile(boolean containerFile) {
        this.containerFile = containerFile;
    }

    public boolean isSkipped() {
        return skipped;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    /** Whether a preset for the file itself (not a contained one) was added. */
    public boolean hasOwnPreset() {
        for (PresetMetadata preset : presets) {
            // An empty preset path marks a preset for the file itself; contained presets carry
            // their path inside the file. The scan stops at the first match and gives false for a
            // file with no presets.
            if (preset.getPresetPath().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public void addPreset(PresetMetadata preset) {
        presets.add(preset);
    }

    public List<PresetMetadata> getPresets() {
        return presets;
    }

    @Override
    public String toString() {
        return presets.toString();
    }
}
