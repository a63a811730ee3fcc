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
      final String translation = store == null ? null : store.getValue(key, true);
      if (translation != null) {
         return translation;
      }
      try {
         return ResourceBundle.getBundle(BUNDLE).getString(key);
      }
      catch (MissingResourceException e) {
         return key;
      }
   }

   private static volatile LocalizationStore store;

   /** The store of the translations, null before the start set one. */
   public static LocalizationStore getStore() {
      return store;
   }

   /** Loads the translations of the store: its values stand before the general texts. */
   public static void setStore( final LocalizationStore translations ) {
      store = translations;
   }

   /** The keys of the general texts, each with its text as default value, in the store of the translations. */
   public static LocalizationSource getSource() {
      return visitor -> {
         final ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE);
         visitor.addGroup("User interface", true);
         for (final String key : new java.util.TreeSet<>(bundle.keySet())) {
            visitor.addEntry(store, key, bundle.getString(key));
         }
      };
   }

   /** Returns the general text for the key, or the key itself when it has none. */
   public static String text( final String key ) {
      return get(key);
   }
}
