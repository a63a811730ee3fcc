package unnamed;

/** Something that is filtered by its name. */
public interface NamedSource {
    String getName();
}
