/*
 * Checks UTF-8 bytes against a dotted-name pattern and wraps the accepted text. Parse is the only
 * way to build a name, so every instance holds matching text.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * The name of a licensed feature, such as {@code nitro.editor}: dot-separated words of letters, digits, '-' and '_'.
 */
public final class FeatureName {
   private final String name;

   private FeatureName(String name) {
      this.name = name;
   }

   public static FeatureName parse(byte[] bytes) throws FeatureNameException {
      String name = new String(bytes, StandardCharsets.UTF_8);
      // The whole string must match, so nitro.editor passes while nitro..editor or .nitro fail.
      if (!name.matches("[A-Za-z0-9_-]+(\\.[A-Za-z0-9_-]+)*")) {
         throw new FeatureNameException("Unknown feature name \"" + name + "\"");
      }
      return new FeatureName(name);
   }

   public String getName() {
      return this.name;
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof FeatureName && ((FeatureName) other).name.equals(this.name);
   }

   @Override
   public int hashCode() {
      return this.name.hashCode();
   }

   @Override
   public String toString() {
      return this.name;
   }
}
