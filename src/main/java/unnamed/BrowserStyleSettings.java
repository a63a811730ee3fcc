package unnamed;

/** The browser style as the float widget theme applies it to its theme data. */
public interface BrowserStyleSettings {
}
