package unnamed;

/** A widget that no controller or key may be mapped to (and none of the widgets inside it). */
public interface UnmappableWidget extends Widget {
}
