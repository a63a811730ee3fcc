/*
 * Holds the only instance, made at class load from "theme_dependency_64"; the constructor is
 * private.
 */
package unnamed;

public class ThemeDependency64 extends ThemeDependency {
    public static final ThemeDependency64 instance = new ThemeDependency64();

    private ThemeDependency64() {
        super("theme_dependency_64");
    }
}
