/*
 * Holds the only instance, made at class load from "theme_dependency_70"; the constructor is
 * private.
 */
package unnamed;

public class ThemeDependency70 extends ThemeDependency {
    public static final ThemeDependency70 instance = new ThemeDependency70();

    private ThemeDependency70() {
        super("theme_dependency_70");
    }
}
