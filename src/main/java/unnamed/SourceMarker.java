package unnamed;

/** Marks a type as a source of values. */
public interface SourceMarker {
}
