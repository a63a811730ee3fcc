package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A result of the insert popup as its results list shows it: an item of the library with what its file says of it
 * (for a preset: the device it is for, its author, its category and tags), where it lies, and the settings its row's
 * buttons toggle (pin the device, filter by the device).
 */
public class InsertResult {
    private final Item item;
    private final String iconPath;
    private final TextSetting name;
    private final TextSetting description;
    private final TextSetting category;
    private final TextSetting creator;
    private final List<String> tags;
    private final List<String> details = new ArrayList<>();
    private final PathModel folders;
    private final BooleanSetting filterByDevice = new BooleanSetting(false);
    private final BooleanSetting pinned = new BooleanSetting(false);

    /** The result of the item, listed by a tab of the kind. */
    public static InsertResult of(Item item, BrowserTabKind kind) {
        return new InsertResult(item, kind.getIconPath());
    }

    protected InsertResult(Item item, String iconPath) {
        this.item = item;
        this.iconPath = iconPath;
        final File file = item.getLocation() != null ? item.getLocation().getFile() : null;
        PresetMetadata metadata = null;
        if (file != null && file.isFile()) {
            try {
                metadata = PresetMetadata.load(file);
            } catch (IOException | RuntimeException unreadable) {
                metadata = null;
            }
        }
        name = new TextSetting(item.getName());
        description = new TextSetting(metadata != null ? metadata.getDeviceName() : "");
        category = new TextSetting(metadata != null ? metadata.getFallbackName() : "");
        creator = new TextSetting(metadata != null ? metadata.getAuthor() : "");
        tags = metadata != null ? new ArrayList<>(metadata.getTags()) : Collections.emptyList();
        folders = PathModel.of(file != null && file.getParent() != null ? file.getParent() : "");
        if (file != null) {
            details.add(file.getName());
            details.add(file.length() + " bytes");
        }
    }

    /** The item of the library the result stands for. */
    public Item getValue() {
        return item;
    }

    /** The icon of the kind of the result. */
    public ObservableSetting<String> getDeviceIcon() {
        return new ObservableSetting<>(iconPath);
    }

    public StringValueTarget getName() {
        return name;
    }

    /** What the result is for (the device of a preset), or empty. */
    public StringValueTarget getDescription() {
        return description;
    }

    public StringValueTarget getCategory() {
        return category;
    }

    public BooleanSetting hasCategory() {
        return new BooleanSetting(!category.get().isEmpty());
    }

    public StringValueTarget getCreator() {
        return creator;
    }

    public BooleanSetting hasCreator() {
        return new BooleanSetting(!creator.get().isEmpty());
    }

    /** The row of the device filter shows where the result is for a device. */
    public BooleanSetting isFilterRowVisible() {
        return new BooleanSetting(!description.get().isEmpty());
    }

    /** Whether the results are narrowed to the result's device. */
    public BooleanSetting getFilterByDevice() {
        return filterByDevice;
    }

    public BooleanSetting getPinState() {
        return pinned;
    }

    public ObservableSetting<String> getLocationIcon() {
        return new ObservableSetting<>("browser/location.svg");
    }

    public ObservableSetting<String> getLocationTooltip() {
        return new ObservableSetting<>(folders.getPath());
    }

    /** Where the result lies, as a text (shown where it lies in no folder). */
    public String getLocationText() {
        return folders.isEmpty() ? "No location" : folders.getPath();
    }

    /** The folders of the result's location, outermost first. */
    public ValueSource getFolders() {
        return new ValueSource() {
            @Override
            public Object getCurrentValue() {
                final List<FolderModel> list = new ArrayList<>();
                for (int i = 0; i < folders.size(); i++) {
                    list.add(folders.get(i));
                }
                return list;
            }
        };
    }

    public List<String> getTags() {
        return new ArrayList<>(tags);
    }

    public BooleanSetting hasTags() {
        return new BooleanSetting(!tags.isEmpty());
    }

    public List<String> getDetails() {
        return new ArrayList<>(details);
    }

    public BooleanSetting hasDetails() {
        return new BooleanSetting(!details.isEmpty());
    }

    @Override
    public String toString() {
        return item.getName();
    }
}
