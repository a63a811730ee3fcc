package unnamed;

/** An operation on a clip or track cannot run while its files are being recorded. */
public class RecordingException extends Exception {
    public RecordingException(String message) {
        super(message);
    }
}
