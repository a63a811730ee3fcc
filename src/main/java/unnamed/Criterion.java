package unnamed;

/** A condition on the items of the library index. */
public interface Criterion {
    boolean matches(ContentItem item);
}
