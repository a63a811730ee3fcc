/*
 * Holds the only instance, made at class load from "theme_dependency_72"; the constructor is
 * private.
 */
package unnamed;

public class ThemeDependency72 extends ThemeDependency {
    public static final ThemeDependency72 instance = new ThemeDependency72();

    private ThemeDependency72() {
        super("theme_dependency_72");
    }
}
