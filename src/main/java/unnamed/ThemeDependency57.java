/*
 * Holds the only instance, made at class load from "theme_dependency_57"; the constructor is
 * private.
 */
package unnamed;

public class ThemeDependency57 extends ThemeDependency {
    public static final ThemeDependency57 instance = new ThemeDependency57();

    private ThemeDependency57() {
        super("theme_dependency_57");
    }
}
