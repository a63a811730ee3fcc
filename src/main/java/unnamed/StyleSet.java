package unnamed;

/** A set of styles by name (the styles of an editor, of a theme variant); a name the set does not hold is reported. */
public interface StyleSet {
    Style getStyle(String name);

    void addStyle(StyleEntry style);
}
