/*
 * Sets DEMO_CONTENT to case 1 and REDUNDANT_PLUGINS to case 2; any other constant keeps the
 * default 0.
 */
package unnamed;

// Ordinal lookup table for switch statements over ContentType.
class ContentSwitchMap {

   static final int[] $SwitchMap$unnamed$ContentType = new int[ContentType.values().length];

   static {
      // Catching NoSuchFieldError lets the table still load when a constant is absent at runtime.
      try {
         $SwitchMap$unnamed$ContentType[ContentType.DEMO_CONTENT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$unnamed$ContentType[ContentType.REDUNDANT_PLUGINS.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
   }

}
