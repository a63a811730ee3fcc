package unnamed;

/** An installed activation file does not activate the product. */
public class NotActivatedException extends RuntimeException {
    public NotActivatedException() {
    }
}
