package unnamed;

/** A column of the browser that shows a section of files (a folder tree): the section's entries. */
public class FileColumn extends SectionColumn<FileSection> {

    public static FileColumn create(FileSection section) {
        return new FileColumn(section);
    }

    protected FileColumn(FileSection section) {
        super(section);
    }
}
