/*
 * Collects preset details piece by piece and turns them into a PresetMetadata. The constructor
 * fetches the device info from the provider once. Callers then pass raw name text to setName and
 * tags to addTag. Finally build joins the categories and tags, falls back to a name taken from the
 * device file or its parent directory, and resolves the content type from the device info.
 */
package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.FileNames;
import com.drarovan.flt.library.metadata.master.DeviceInfo;
import com.drarovan.flt.library.metadata.master.PluginFile;
import com.drarovan.flt.library.metadata.master.PresetMetadata;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.Checks;
import unnamed.DeviceType;
import unnamed.Strings;

/** Helper class to keep track of preset information being determined piece-by-piece. */
class PresetBuilder {

    final PluginHostConnection connection;

    private final PluginFile device;

    private final DeviceInfoProvider deviceIdProvider;

    private final String presetName;

    private final String presetPath;

    private final List<String> categories;

    /**
     * Starts empty; setName keeps only the first parsed name, and build fills in a file-based
     * fallback while it stays empty.
     */
    String name;

    String creator;

    /**
     * Holds SAME_AS_DEVICE until it is set, and build then replaces it with the device info's
     * type.
     */
    DeviceType contentType;

    final List<String> tags;

    /**
     * Comes from the provider at construction; build rejects a null value or a device id of 0.
     */
    DeviceInfo deviceInfo;

    public PresetBuilder(PluginHostConnection connection, PluginFile device, DeviceInfoProvider deviceIdProvider,
                         String presetName, String presetPath) {
        this.connection = connection;

        categories = new ArrayList<>(3);

        name = "";
        creator = "";
        contentType = DeviceType.SAME_AS_DEVICE;
        tags = new ArrayList<>(2);

        this.device = device;
        this.deviceIdProvider = deviceIdProvider;
        this.presetName = presetName;
        this.presetPath = presetPath;

        deviceInfo = deviceIdProvider.getDeviceInfo();
    }

    final PresetMetadata build() throws IOException {
        if (deviceInfo == null || deviceInfo.getDeviceId() == 0) {
            throw new IOException("No plug-in device id set defined for preset");
        }

        String joinedCategories = Strings.join(categories);

        String joinedTags;
        // Tags are joined with ", ". For example, ["warm", "pad"] gives "warm, pad", a single tag
        // is used as it is, and no tags give an empty string.
        if (tags.isEmpty()) {
            joinedTags = "";
        } else if (tags.size() == 1) {
            joinedTags = tags.get(0);
        } else {
            StringBuilder tagBuf = new StringBuilder();

            for (String tag : tags) {
                if (tagBuf.length() > 0) {
                    tagBuf.append(", ");
                }

                tagBuf.append(tag);
            }

            joinedTags = tagBuf.toString();
        }

        // Provide a nice fallback name when the name was not set
        if (name.isEmpty()) {
            // The first fallback is the normalized base name of the device file; if normalizeName
            // returns null, the name stays empty.
            String fname = PresetNames.normalizeName(FileNames.baseName(device.getFile()));

            if (fname != null) {
                name = fname;
            }
        }

        // Try with the parent directory name
        if (name.isEmpty()) {
            // The second fallback is tried only when the file name gave nothing, and the name may
            // still be empty after it.
            File parent = device.getFile().getParentFile();

            if (parent != null) {
                String isName = PresetNames.normalizeName(parent.getName());

                if (isName != null) {
                    name = isName;
                }
            }
        }

        if (contentType == DeviceType.SAME_AS_DEVICE) {
            contentType = deviceInfo.getDeviceType();
        }

        return PresetMetadata.create(device, presetName, presetPath, contentType, name, joinedTags,
                creator, joinedCategories, deviceInfo);
    }

    /** Takes the text as name if it parses as one, otherwise splits it into categories. */
    public void setName(String rawText) {
        // A null from parseName means the text is not a name, so it is split into categories
        // instead.
        String parsed = PresetNames.parseName(rawText);

        if (parsed != null) {
            assert Checks.check(!parsed.isEmpty());

            // An earlier name wins, and later parsed names are dropped.
            if (name.isEmpty()) {
                name = parsed;
            }
        } else {
            String[] categories = PresetNames.splitCategories(rawText);

            for (String category : categories) {
                addCategory(category);
            }
        }
    }

    private void addCategory(String category) {
        // With assertions enabled, these checks require each category to be lowercase, with no
        // spaces, commas or "&*", and no leading or trailing underscore.
        assert Checks.check(category.toLowerCase().equals(category));

        assert Checks.check(!category.contains(" "));

        assert Checks.check(!category.contains(","));

        assert Checks.check(!category.contains("&*"));

        assert Checks.check(!category.startsWith("_"));
        assert Checks.check(!category.endsWith("_"));

        // Empty and duplicate categories are skipped, so the first-seen order is kept.
        if (!category.isEmpty() && !categories.contains(category)) {
            categories.add(category);
        }
    }

    public void addTag(String tagText) {
        String tag = PresetNames.normalizeTag(tagText);

        // Tags are deduplicated after normalization, so two raw texts that normalize the same way
        // add one tag.
        if (!tag.isEmpty() && !tags.contains(tag)) {
            tags.add(tag);
        }
    }
}
