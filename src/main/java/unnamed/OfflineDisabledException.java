package unnamed;

/** Running offline is not allowed. */
public class OfflineDisabledException extends Exception {
    public OfflineDisabledException() {
    }
}
