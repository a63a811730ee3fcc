/*
 * Holds the only instance, made at class load from "theme_dependency_73"; the constructor is
 * private.
 */
package unnamed;

public class ThemeDependency73 extends ThemeDependency {
    public static final ThemeDependency73 instance = new ThemeDependency73();

    private ThemeDependency73() {
        super("theme_dependency_73");
    }
}
