package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A column of the browser that shows a section of files (a folder tree): the section's entries. */
public class FileColumn extends Panel {
    private final FileSection section;

    public static FileColumn create(FileSection section) {
        return new FileColumn(section);
    }

    protected FileColumn(FileSection section) {
        this.section = section;
    }

    public FileSection getSection() {
        return section;
    }

    /** The entries the column lists: those of the section when it has any. */
    public List getEntries() {
        return section instanceof SectionSource ? new ArrayList(((SectionSource) section).getEntries()) : new ArrayList();
    }
}
