package unnamed;

/** Marks a node that takes part in keyboard focus (focus panels, browser item sources). */
public interface FocusAware {
}
