/*
 * Thrown by FeatureName.parse when the bytes do not match the name pattern.
 */
package unnamed;

public class FeatureNameException extends Exception {
   public FeatureNameException(String message) {
      super(message);
   }
}
