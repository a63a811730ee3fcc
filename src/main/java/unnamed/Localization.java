package unnamed;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up the localized texts of the program. Texts stand in resource bundles named
 * <code>messages</code> in the package of the class that owns them; the general texts of the
 * user interface stand in the bundle <code>messages</code> at the root of the class path.
 */
public class Localization {
   private static final String BUNDLE = "messages";

   private Localization() {
   }

   /**
    * Looks up a text that belongs to a class.
    *
    * @param type The class the text is about; its simple name is the first part of the key.
    * @param owner The class whose package holds the bundle.
    * @param key The last part of the key.
    * @return The text.
    * @throws MissingResourceException If there is no such bundle or key.
    */
   public static String lookup( final Class type, final Class owner, final String key ) {
      final String pkg = owner.getPackage() == null ? "" : owner.getPackage().getName();
      final String bundle = pkg.isEmpty() ? BUNDLE : pkg + "." + BUNDLE;
      return ResourceBundle.getBundle(bundle).getString(type.getSimpleName() + "." + key);
   }

   /** Returns the general text for the key, or the key itself when it has none. */
   public static String get( final String key ) {
      try {
         return ResourceBundle.getBundle(BUNDLE).getString(key);
      }
      catch (MissingResourceException e) {
         return key;
      }
   }

   /** Returns the general text for the key, or the key itself when it has none. */
   public static String text( final String key ) {
      return get(key);
   }
}
