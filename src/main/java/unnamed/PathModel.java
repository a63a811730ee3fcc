package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The path of the folder the insert popup's results are in, as a list of folders (outermost first). It tells its
 * listeners when it is set to another path.
 */
public class PathModel extends ObservableValueBase implements BreadcrumbModel, ValueSource {
    private final List<FolderModel> folders = new ArrayList<>();
    /**
     * Never null: setPath stores "" for null.
     */
    private String path = "";

    public static PathModel of(String path) {
        final PathModel model = new PathModel();
        model.setPath(path);
        return model;
    }

    public String getPath() {
        return path;
    }

    /** Sets the path (folders separated by '/' or the system's separator); null or empty for none. */
    public void setPath(String newPath) {
        final String value = newPath == null ? "" : newPath;
        // Setting the same path again neither rebuilds the folders nor notifies listeners.
        if (value.equals(path)) {
            return;
        }
        final String oldPath = path;
        path = value;
        folders.clear();
        final StringBuilder prefix = new StringBuilder();
        // Splits at '/' and at File.separator: "/a/b" gives a ("/a") and b ("/a/b"); "a//b" gives
        // a ("a") and b ("a//b").
        for (final String name : value.split("[/" + java.util.regex.Pattern.quote(File.separator) + "]")) {
            // Restores the leading '/' that the split drops as an empty first name.
            if (prefix.length() > 0 || (value.startsWith("/") && !name.isEmpty())) {
                prefix.append('/');
            }
            prefix.append(name);
            if (!name.isEmpty()) {
                folders.add(new FolderModel(name, prefix.toString()));
            }
        }
        // Fired after the folders are rebuilt, so listeners already see the new list.
        fireValueChanged(this, path, oldPath);
    }

    public boolean isEmpty() {
        return folders.isEmpty();
    }

    @Override
    public int size() {
        return folders.size();
    }

    @Override
    public FolderModel get(int index) {
        return folders.get(index);
    }

    @Override
    public Object getCurrentValue() {
        return path;
    }
}
