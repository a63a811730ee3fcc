package unnamed;

import java.io.File;

/** An item of the library browser's tree: its name, file, icon and the filter of the library items it shows. */
public interface BrowserItem {
    String getName();

    File getFile();

    String getIconPath();

    ItemFilter getFilter(MediaLibrary library);
}
