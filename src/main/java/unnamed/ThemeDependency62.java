/*
 * Holds the only instance, made at class load from "theme_dependency_62"; the constructor is
 * private.
 */
package unnamed;

public class ThemeDependency62 extends ThemeDependency {
    public static final ThemeDependency62 instance = new ThemeDependency62();

    private ThemeDependency62() {
        super("theme_dependency_62");
    }
}
