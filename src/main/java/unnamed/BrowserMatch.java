package unnamed;

/** A browser item found for a preset reference. */
public interface BrowserMatch {
}
