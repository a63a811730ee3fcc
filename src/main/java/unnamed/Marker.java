package unnamed;

/** A marker type, placed on a timeline or in a layout. */
public interface Marker {
}
