/*
 * Singleton file loader for one preset file format: a single extension, a single MIME type, a
 * display name, and one type key added to the list that addTypes receives.
 */
package unnamed;

import java.util.List;

public class Vst3PresetFormat extends FileLoader {
   private static final String[] extensions = new String[]{"vstpreset"};
   private static final String[] mimeTypes = new String[]{"application/vst3-preset"};
   private static final Vst3PresetFormat INSTANCE = new Vst3PresetFormat();

   public static Vst3PresetFormat getInstance() {
      return INSTANCE;
   }

   private Vst3PresetFormat() {
   }

   @Override
   protected void addTypes(List types) {
      types.add("device_preset_vst3");
   }

   @Override
   public String[] getExtensions() {
      // Returns the shared static array itself on every call.
      return extensions;
   }

   @Override
   public String[] getMimeTypes() {
      return mimeTypes;
   }

   @Override
   public String getName() {
      return "VST-3 Preset";
   }
}
