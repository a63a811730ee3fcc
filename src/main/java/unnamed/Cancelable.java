package unnamed;

/** Something the user can cancel, as a dialog with the Escape key. */
public interface Cancelable {
    void cancel();
}
