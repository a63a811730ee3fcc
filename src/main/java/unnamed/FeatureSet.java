/*
 * Marker feature type that adds no members to FeatureBase.
 */
package unnamed;

public interface FeatureSet extends FeatureBase {
}
