/*
 * Holds the only instance, made at class load from "theme_dependency_45"; the constructor is
 * private.
 */
package unnamed;

public class ThemeDependency45 extends ThemeDependency {
    public static final ThemeDependency45 instance = new ThemeDependency45();

    private ThemeDependency45() {
        super("theme_dependency_45");
    }
}
