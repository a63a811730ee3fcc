package unnamed;

/** A style that a theme holds under a name. */
public interface NamedStyle {
    String getName();
}
