package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A file type whose extensions are collected from {@link #addExtensions(List)}, so that subtypes add to them.
 */
public abstract class FileTypeBase extends FileLoader {
    @Override
    public String[] getFileExtensions() {
        final List extensions = new ArrayList();
        addExtensions(extensions);
        return (String[]) extensions.toArray(new String[0]);
    }

    protected void addExtensions(List extensions) {
    }
}
