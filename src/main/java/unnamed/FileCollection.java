package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** A collection of files kept in collection files (favorites), for one content type or for all. */
public class FileCollection {
    private final String title;
    private final List<File> files;
    private String iconPath;
    private boolean editable;
    private LibraryBase library;
    private LibraryFilter filter;

    protected FileCollection(String title, List files) {
        this.title = title;
        this.files = new ArrayList<>(files);
    }

    public static FileCollection create(String title, List files) {
        return new FileCollection(title, files);
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    void setLibrary(LibraryBase library) {
        this.library = library;
    }

    public boolean belongsTo(MediaLibrary library) {
        return this.library == library;
    }

    /** Whether the collection holds items of every type. */
    public boolean isGlobal() {
        return filter == null;
    }

    public LibraryFilter getFilter() {
        return filter;
    }

    @Override
    public String toString() {
        return title + " " + files;
    }
}
