/*
 * Holds one feature name parsed from a license item's feature bytes.
 */
package unnamed;

public class LicenseFeature {
   protected static final int[] KEY_BYTES = {/* PLACEHOLDER: key bytes */};
   FeatureName featureName;

   public FeatureName getFeatureName() {
      return this.featureName;
   }
}
