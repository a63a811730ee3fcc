/*
 * Holds the only instance, made at class load from "theme_dependency_66"; the constructor is
 * private.
 */
package unnamed;

public class ThemeDependency66 extends ThemeDependency {
    public static final ThemeDependency66 instance = new ThemeDependency66();

    private ThemeDependency66() {
        super("theme_dependency_66");
    }
}
