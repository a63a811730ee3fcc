/*
 * Holds the only instance, made at class load from "theme_dependency_71"; the constructor is
 * private.
 */
package unnamed;

public class ThemeDependency71 extends ThemeDependency {
    public static final ThemeDependency71 instance = new ThemeDependency71();

    private ThemeDependency71() {
        super("theme_dependency_71");
    }
}
