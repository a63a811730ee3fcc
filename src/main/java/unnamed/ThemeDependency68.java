/*
 * Holds the only instance, made at class load from "theme_dependency_68"; the constructor is
 * private.
 */
package unnamed;

public class ThemeDependency68 extends ThemeDependency {
    public static final ThemeDependency68 instance = new ThemeDependency68();

    private ThemeDependency68() {
        super("theme_dependency_68");
    }
}
