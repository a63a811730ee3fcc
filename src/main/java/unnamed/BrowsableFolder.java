package unnamed;

import java.io.File;

/** A folder of the library the browser can open: it lists the items the query of the library gives. */
public interface BrowsableFolder extends BrowserEntry {
    /** The folder on disk, or null for a folder of the library only. */
    File getFile();

    String getIconPath();

    /** The query for the items of this folder in the library. */
    BrowserQuery createQuery(MediaLibrary library);

    /** How the items of the folder are ordered. */
    ItemComparatorFilter getItemFilter();

    BrowserEntry getBrowserEntry();

    ListItem getListItem();
}
