/*
 * Holds the only instance, made at class load from "theme_dependency_48"; the constructor is
 * private.
 */
package unnamed;

public class ThemeDependency48 extends ThemeDependency {
    public static final ThemeDependency48 instance = new ThemeDependency48();

    private ThemeDependency48() {
        super("theme_dependency_48");
    }
}
