package unnamed;

/** The offline state did not match its checksum. */
public class ChecksumException extends Exception {
    public ChecksumException(final String message) {
        super(message);
    }
}
