package unnamed;

/** The pointer moved while it drags something. */
public interface PointerDrag {
}
