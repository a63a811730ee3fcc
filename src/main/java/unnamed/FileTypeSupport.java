package unnamed;

import java.util.List;

/** A file type that files its items under categories, starting with "file". */
public abstract class FileTypeSupport extends FileLoader {
    @Override
    protected void addCategories(List categories) {
        categories.add("file");
    }
}
