package unnamed;

import java.io.File;

/** A file shown in the browser's file overview, as a browser item whose filter matches the library items of the file. */
public class OverviewEntry {
    private final BrowserItem item;

    public OverviewEntry(File file) {
        this.item = new BrowserItem() {
            @Override
            public String getName() {
                return file.getName();
            }

            @Override
            public File getFile() {
                return file;
            }

            @Override
            public String getIconPath() {
                return file.isDirectory() ? "browser/folder_closed.svg" : "browser/file.svg";
            }

            @Override
            public ItemFilter getFilter(MediaLibrary library) {
                return ItemFilter.FACTORY.create(content -> file.equals(content.getFile()));
            }

            @Override
            public String toString() {
                return getName();
            }
        };
    }

    public BrowserItem getItem() {
        return item;
    }
}
