package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/** Makes the items of the file browser: a folder opens to its folders, then its files, each sorted by name. */
public final class ItemFactory {
    private static final ItemFactory INSTANCE = new ItemFactory();

    private ItemFactory() {
    }

    public static ItemFactory instance() {
        return INSTANCE;
    }

    /** The items in the folder (none for a file or a folder that cannot be read); hidden files are left out. */
    public BankItemTarget forFile(File file) {
        final List items = new ArrayList();
        final File[] children = file != null ? file.listFiles() : null;

        if (children != null) {
            Arrays.sort(children, Comparator.comparing((File child) -> !child.isDirectory())
                .thenComparing(File::getName, String.CASE_INSENSITIVE_ORDER));

            for (File child : children) {
                if (!child.isHidden()) {
                    items.add(child.isDirectory() ? new FolderItem(child) : new FileItem(child));
                }
            }
        }

        return new ItemTargetList(items);
    }
}
