package unnamed;

/** A window of its own that a panel is shown in, such as a driver's notification. */
public interface Window {
    /** Closes the window. */
    void closePanel();

    /** Whether the window is shown. */
    boolean isOpen();

    /** Puts the window on the screen, where there is one to show it on. */
    void openWindow();
}
