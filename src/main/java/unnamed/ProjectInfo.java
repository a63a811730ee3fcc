package unnamed;

/** The title and file name of the project a dialog works on; empty when it has none. */
public class ProjectInfo {
    private final String title;
    private final String fileName;

    public ProjectInfo(String title, String fileName) {
        this.title = title == null ? "" : title;
        this.fileName = fileName == null ? "" : fileName;
    }

    public String getTitle() {
        return title;
    }

    public String getFileName() {
        return fileName;
    }
}
