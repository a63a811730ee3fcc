package unnamed;

/** Something that paints itself into a graphics context. */
public interface Paintable {
}
