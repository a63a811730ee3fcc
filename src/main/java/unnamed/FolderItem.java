package unnamed;

import java.io.File;

/** A folder shown as an item of its parent folder; it opens to itself: the folders and files in it. */
public class FolderItem extends FileItem implements BankItemTarget {
    private BankItemTarget children;

    public FolderItem(File file) {
        super(file);
    }

    private BankItemTarget children() {
        if (children == null) {
            children = ItemFactory.instance().forFile(getFile());
        }
        return children;
    }

    @Override
    public int size() {
        return children().size();
    }

    @Override
    public Object get(int index) {
        return children().get(index);
    }
}
