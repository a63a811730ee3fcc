package unnamed;

/** The main tool bar style as the float widget theme applies it to its theme data. */
public interface MainToolBarStyleSettings {
}
