package unnamed;

/** A set of int indices to match against. */
public interface IndexMatcher {
    void add(int index);

    void remove(int index);

    boolean contains(int index);

    boolean isEmpty();

    default boolean matches(final int index) {
        return contains(index);
    }
}
