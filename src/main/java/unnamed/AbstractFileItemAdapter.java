/*
 * Adapts browser nodes into bank item targets, accepting folder items while refusing file-like
 * entries. resolveItem maps file and library entries to items by their file through the shared
 * ItemFactory, unwraps wrapped items, and hands everything else to the base conversion. toTarget
 * routes every conversion through resolveItem.
 */
package unnamed;

import com.drarovan.flt.prefs.FileEntry;
import com.drarovan.flt.prefs.LibraryEntry;
import com.drarovan.flt.prefs.PluginEntry;

import java.io.File;

public abstract class AbstractFileItemAdapter extends BaseItemAdapter {
    protected AbstractFileItemAdapter(Object node) {
        super(node);
        resolveItem(ItemFactory.instance());
    }

    // Only folders are accepted; file-like entries are rejected before falling back to the base check
    @Override
    public boolean accepts(Object what) {
        // The checks run in order, so an object matching any rejected type is refused even if it
        // is also a FolderItem.
        if (what instanceof FileEntry)
            return false;

        if (what instanceof LibraryEntry)
            return false;

        if (what instanceof WrappedItem)
            return false;

        if (what instanceof PluginEntry)
            return false;

        if (what instanceof FolderItem)
            return true;

        if (what instanceof FileItem)
            return false;

        return super.accepts(what);
    }

    public BankItemTarget resolveItem(Object object) {
        if (object instanceof FileEntry) {
            final FileEntry fileEntry = (FileEntry) object;
            final File file = fileEntry.getFile();

            return ItemFactory.instance().forFile(file);
        }

        if (object instanceof LibraryEntry) {
            final LibraryEntry libraryEntry = (LibraryEntry) object;
            final File file = libraryEntry.getFile();

            return ItemFactory.instance().forFile(file);
        }

        if (object instanceof WrappedItem) {
            final WrappedItem wrappedItem = (WrappedItem) object;

            // The wrapper is dropped and only its inner item is converted.
            return (BankItemTarget) super.toTarget(wrappedItem.getItem());
        }

        // This calls the base toTarget rather than this class's override, which would re-enter
        // resolveItem. The cast means a base result of another type throws ClassCastException.
        return (BankItemTarget) super.toTarget(object);
    }

    @Override
    public ItemTarget toTarget(Object node) {
        return resolveItem(node);
    }
}
