package unnamed;

/** The pointer's wheel or touch surface scrolled. */
public interface PointerScroll {
}
