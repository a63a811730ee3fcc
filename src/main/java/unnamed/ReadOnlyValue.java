package unnamed;

/** A value that can be read but not set through this type. */
public interface ReadOnlyValue {
    Object getValue();
}
