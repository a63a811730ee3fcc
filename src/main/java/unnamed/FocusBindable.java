package unnamed;

/** A child of a focus panel that a key binding of an outer panel is bound to. */
public interface FocusBindable {
}
