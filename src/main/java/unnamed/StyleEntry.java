package unnamed;

/** An entry of a {@link StyleRegistry}, found by its name. */
public interface StyleEntry extends NamedStyle {
    String getName();
}
