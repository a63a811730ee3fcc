package unnamed;

/** Tells which objects a search or a list keeps. */
public interface Predicate2 {
    boolean accepts(Object object);
}
