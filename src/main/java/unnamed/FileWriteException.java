package unnamed;

/** Activation files could not be deleted or written. */
public class FileWriteException extends RuntimeException {
    public FileWriteException(final Throwable cause) {
        super(cause);
    }
}
