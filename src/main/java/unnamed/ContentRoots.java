package unnamed;

/** The content roots files of devices are found in when they belong to no project. */
public final class ContentRoots {
    private ContentRoots() {
    }

    /** The root folder of the user's content. */
    public static ContentRoot getDefault() {
        return new ContentRoot(FileRoots.getDefault());
    }
}
