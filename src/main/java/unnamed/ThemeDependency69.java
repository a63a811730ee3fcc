/*
 * Holds the only instance, made at class load from "theme_dependency_69"; the constructor is
 * private.
 */
package unnamed;

public class ThemeDependency69 extends ThemeDependency {
    public static final ThemeDependency69 instance = new ThemeDependency69();

    private ThemeDependency69() {
        super("theme_dependency_69");
    }
}
