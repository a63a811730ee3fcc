/*
 * Holds the only instance, made at class load from "theme_dependency_58"; the constructor is
 * private.
 */
package unnamed;

public class ThemeDependency58 extends ThemeDependency {
    public static final ThemeDependency58 instance = new ThemeDependency58();

    private ThemeDependency58() {
        super("theme_dependency_58");
    }
}
