/*
 * Holds one preset as preset discovery reported it: two names, a path inside its container file, a
 * DeviceType, tags, creator, categories and the device it is for. Only create builds instances. It
 * takes a PluginFile but keeps only its file, so the metadata stays tied to a path rather than to
 * the file object. PresetFileMetadata.hasOwnPreset relies on an empty preset path to find the
 * preset for the file itself.
 */
package com.drarovan.flt.library.metadata.master;

import java.io.File;

import unnamed.DeviceType;

/** One preset found by preset discovery, possibly one of several in a container file. */
public class PresetMetadata extends FileMetadata {
    private static final long serialVersionUID = 1L;

    private final String presetName;
    private final String presetPath;
    private final DeviceType contentType;
    private final String name;
    private final String tags;
    private final String creator;
    private final String categories;
    private final DeviceInfo deviceInfo;

    private PresetMetadata(File file, String presetName, String presetPath, DeviceType contentType, String name,
            String tags, String creator, String categories, DeviceInfo deviceInfo) {
        super(file);
        this.presetName = presetName;
        this.presetPath = presetPath;
        this.contentType = contentType;
        this.name = name;
        this.tags = tags;
        this.creator = creator;
        this.categories = categories;
        this.deviceInfo = deviceInfo;
    }

    public static PresetMetadata create(PluginFile file, String presetName, String presetPath, DeviceType contentType,
            String name, String tags, String creator, String categories, DeviceInfo deviceInfo) {
        // The arguments are stored as given, without checks, so null texts or a null device info
        // reach the getters unchanged.
        return new PresetMetadata(file.getFile(), presetName, presetPath, contentType, name, tags, creator, categories,
                deviceInfo);
    }

    /** The path of a contained preset inside its container file, or empty. */
    public String getPresetPath() {
        return presetPath;
    }

    public String getPresetName() {
        return presetName;
    }

    public DeviceType getContentType() {
        return contentType;
    }

    public String getName() {
        return name;
    }

    public String getTags() {
        return tags;
    }

    public String getCreator() {
        return creator;
    }

    public String getCategories() {
        return categories;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    @Override
    public String toString() {
        // A missing creator, category text or device info prints as null here.
        return name + " (" + categories + ") by " + creator + " for " + deviceInfo;
    }
}
