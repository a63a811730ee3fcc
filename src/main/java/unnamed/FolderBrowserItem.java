/*
 * Represents a folder in a browser. ofName sets the name, refreshes, finishes initialization and
 * returns the item. The item has no backing file, a closed-folder icon, a folder filter and a
 * query matching its folder id.
 */
package unnamed;

import java.io.File;

public class FolderBrowserItem extends FolderItemBase implements BrowsableFolder {
    protected FolderBrowserItem() {
        super();
    }

    public static FolderBrowserItem ofName(String name) {
        final FolderBrowserItem result = new FolderBrowserItem();
        result.initialize(name);
        result.finishInitialization();
        assert ItemAssertions.check(result.isInitialized());
        return result;
    }

    protected final void initialize(String name) {
        super.setName(name);
        this.refresh();
    }

    public FolderBrowserItem getParent() {
        // Builds a new item named after super.path on every call, so repeated calls give distinct
        // objects; getBrowserEntry and getListItem return this result rather than the item itself.
        return ofName(super.path);
    }

    @Override
    public File getFile() {
        // Always null, so callers must not expect a file.
        return null;
    }

    @Override
    public String getIconPath() {
        return "browser/folder_closed.svg";
    }

    @Override
    public BrowserQuery createQuery(MediaLibrary library) {
        final QueryCondition parent = QueryConditions.getInstance().create(ComparisonOperator.EQUALS, String.valueOf(this.getFolderId()));
        return new BrowserQuery(parent);
    }

    @Override
    public ItemComparatorFilter getItemFilter() {
        return ItemFilters.FOLDERS;
    }

    @Override
    public BrowserEntry getBrowserEntry() {
        return this.getParent();
    }

    @Override
    public ListItem getListItem() {
        return this.getParent();
    }
}
