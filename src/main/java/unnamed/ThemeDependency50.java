/*
 * Holds the only instance, made at class load from "theme_dependency_50"; the constructor is
 * private.
 */
package unnamed;

public class ThemeDependency50 extends ThemeDependency {
    public static final ThemeDependency50 instance = new ThemeDependency50();

    private ThemeDependency50() {
        super("theme_dependency_50");
    }
}
