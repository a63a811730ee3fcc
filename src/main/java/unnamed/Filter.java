package unnamed;

/** Marks a type that filters what it is given. */
public interface Filter {
}
