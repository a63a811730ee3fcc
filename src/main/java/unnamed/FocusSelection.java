package unnamed;

/** A widget that can take the keyboard focus. */
public interface FocusSelection extends Widget {
}
