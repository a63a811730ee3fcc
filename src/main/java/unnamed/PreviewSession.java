package unnamed;

/** The browsing a device chain shows of its own (e.g. to insert the first device of an empty chain). */
public interface PreviewSession {
    /** The browsing, a {@link BrowserContext}. */
    Object getBrowserContext();
}
