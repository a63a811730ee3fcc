/*
 * Groups one vendor's plug-in presets as a browser folder. create names the folder and populates
 * it, and the filter, iteration and lookup all work over its children. No file backs the folder,
 * so getFile gives null.
 */
package unnamed;

import java.io.File;
import java.util.List;
import java.util.function.Consumer;

/** The plug-in presets of one vendor in a preset library. */
public class VendorFolder extends BrowserFolder implements PresetSource {
    protected VendorFolder() {
    }

    public static VendorFolder create(String vendor) {
        VendorFolder folder = new VendorFolder();
        folder.setName(vendor);
        // The folder is handed out only after populate has run on it.
        folder.populate();
        return folder;
    }

    @Override
    public File getFile() {
        return null;
    }

    @Override
    public String getIconPath() {
        return "browser/folder_closed.svg";
    }

    @Override
    public ItemFilter getFilter(MediaLibrary library) {
        // Lets through only items whose type is a plug-in preset; the library argument plays no
        // part.
        return ItemFilter.FACTORY.create(item -> item.getType() == ContentType.PLUGIN_PRESET);
    }

    @Override
    public void forEachItem(Consumer consumer) {
        ((List<BrowserItem>) getChildren()).forEach(consumer);
    }

    /** The preset of the vendor whose file the reference names. */
    @Override
    public BrowserMatch find(PresetReference reference) {
        // Only plug-in preset references carry a file to match, so any other reference finds
        // nothing.
        if (!(reference instanceof PluginPresetReference)) {
            return null;
        }
        File file = ((PluginPresetReference) reference).getFile();
        // The first child preset item whose file equals the reference's file is the match; null
        // when none does.
        for (BrowserItem child : (List<BrowserItem>) getChildren()) {
            if (child instanceof PluginPresetItem && file.equals(((PluginPresetItem) child).getFile())) {
                return (BrowserMatch) child;
            }
        }
        return null;
    }
}
