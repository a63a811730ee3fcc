/*
 * Holds the only instance, made at class load from "theme_dependency_53"; the constructor is
 * private.
 */
package unnamed;

public class ThemeDependency53 extends ThemeDependency {
    public static final ThemeDependency53 instance = new ThemeDependency53();

    private ThemeDependency53() {
        super("theme_dependency_53");
    }
}
