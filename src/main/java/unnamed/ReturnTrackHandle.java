package unnamed;

/** A library location as the one who added it holds it. */
public interface ReturnTrackHandle {
}
