package unnamed;

/** A curve point style handed to a timeline style state to be set and told to its listeners. */
public interface CurvePointOps {
}
