package unnamed;

/** A type as it describes the class of its objects. */
public interface ClassInfo {
    String getName();
}
