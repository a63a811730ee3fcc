/*
 * Holds the only instance, made at class load from "theme_dependency_55"; the constructor is
 * private.
 */
package unnamed;

public class ThemeDependency55 extends ThemeDependency {
    public static final ThemeDependency55 instance = new ThemeDependency55();

    private ThemeDependency55() {
        super("theme_dependency_55");
    }
}
