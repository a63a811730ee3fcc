package unnamed;

/** Clips or tracks could not be pasted at the place asked for. */
public class PasteException extends Exception {
    public PasteException(String message) {
        // The message says why the paste failed at that place.
        super(message);
    }
}
