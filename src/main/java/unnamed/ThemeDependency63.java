/*
 * Holds the only instance, made at class load from "theme_dependency_63"; the constructor is
 * private.
 */
package unnamed;

public class ThemeDependency63 extends ThemeDependency {
    public static final ThemeDependency63 instance = new ThemeDependency63();

    private ThemeDependency63() {
        super("theme_dependency_63");
    }
}
