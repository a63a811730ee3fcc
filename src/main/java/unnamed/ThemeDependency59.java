/*
 * Holds the only instance, made at class load from "theme_dependency_59"; the constructor is
 * private.
 */
package unnamed;

public class ThemeDependency59 extends ThemeDependency {
    public static final ThemeDependency59 instance = new ThemeDependency59();

    private ThemeDependency59() {
        super("theme_dependency_59");
    }
}
