package unnamed;

import com.drarovan.base.io.FileInfo;

import java.util.List;

/** A plug-in file type: files its plug-ins under its primary tags, finds them by its secondary ones. */
public abstract class BasePluginFormat extends FileTypeSupport {
    protected void addPrimaryTags(List list) {
        list.add("plugin");
    }

    protected void addSecondaryTags(List list) {
    }

    @Override
    protected void addTypes(List types) {
        addPrimaryTags(types);
    }

    @Override
    protected void addSearchTerms(List terms) {
        addSecondaryTags(terms);
    }

    /** The entry as the library lists it; a format whose plug-ins are bundles may list the bundle instead. */
    public FileEntry wrapEntry(FileEntry entry, FileContext context) {
        return entry;
    }

    /** Whether plug-ins of this format run on this system. */
    public boolean isAvailable() {
        return true;
    }

    /** Whether plug-ins of this format are bundles (folders). */
    public boolean requiresBundle() {
        return false;
    }

    /** The file whose changes mean the plug-in changed. */
    public FileInfo addFileLoader(FileEntry entry) {
        return FileInfo.of(entry);
    }
}
