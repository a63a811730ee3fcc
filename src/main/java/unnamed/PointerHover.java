package unnamed;

/** The pointer rests over a place. */
public interface PointerHover {
}
