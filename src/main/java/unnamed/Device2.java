package unnamed;

import java.io.File;

/**
 * What observes the media library for one content type (its library filter): it is told of the items that were
 * found, changed or removed, of collections, events, moved files, packages, content entries and plug-in contexts.
 * The hooks do nothing here; observers override the ones they need.
 */
public abstract class Device2 {
    private final LibraryFilter libraryFilter;

    protected Device2(LibraryFilter libraryFilter) {
        this.libraryFilter = libraryFilter;
    }

    public LibraryFilter getLibraryFilter() {
        return libraryFilter;
    }

    public void itemChanged(ContentItem item) {
    }

    public void itemRemoved(ContentItem item) {
    }

    public void itemUpdated(ContentItem item) {
    }

    public void collectionChanged(FileCollection collection) {
    }

    public void handleEvent(LibraryEvent event) {
    }

    public void handleFilesMoved(File oldPath, File newPath) {
    }

    public void packagesChanged() {
    }

    public void addContentEntry(ContentEntry entry) {
    }

    public void removeContentEntry(ContentEntry entry) {
    }

    public void notifyPluginContext(PluginContext context, boolean offline) {
    }

    /** The library's entries changed. */
    public void libraryChanged() {
    }
}
