package unnamed;

/** A source of sound that can be tuned. */
public interface SourceBase {
}
