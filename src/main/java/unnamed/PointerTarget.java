package unnamed;

/** Something the pointer can enter and leave: an area of a window that a {@link PointerHandler} watches. */
public interface PointerTarget {
}
