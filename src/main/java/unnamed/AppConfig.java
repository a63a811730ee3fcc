package unnamed;

/** The program's settings as the widgets read them: the texts of the user interface in the user's language. */
public final class AppConfig {
    private AppConfig() {
    }

    /** The text of the key in the user's language, or the key where there is none. */
    public static String localize(final String key) {
        return Localization.get(key);
    }
}
