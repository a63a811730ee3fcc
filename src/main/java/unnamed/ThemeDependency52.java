/*
 * Holds the only instance, made at class load from "theme_dependency_52"; the constructor is
 * private.
 */
package unnamed;

public class ThemeDependency52 extends ThemeDependency {
    public static final ThemeDependency52 instance = new ThemeDependency52();

    private ThemeDependency52() {
        super("theme_dependency_52");
    }
}
