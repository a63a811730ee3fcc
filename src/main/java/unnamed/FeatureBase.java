package unnamed;

/** A set of features a part offers. */
public interface FeatureBase {
}
