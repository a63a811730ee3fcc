package unnamed;

/** Whether the media library's state is consistent: there is at most one library, and it is open. */
public final class StateCheck {
    private StateCheck() {
    }

    public static boolean isConsistent() {
        MediaLibrary library = MediaLibrary.instance;
        return library == null || library.isOpen();
    }
}
