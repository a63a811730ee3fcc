/*
 * Holds the only instance, made at class load from "theme_dependency_49"; the constructor is
 * private.
 */
package unnamed;

public class ThemeDependency49 extends ThemeDependency {
    public static final ThemeDependency49 instance = new ThemeDependency49();

    private ThemeDependency49() {
        super("theme_dependency_49");
    }
}
