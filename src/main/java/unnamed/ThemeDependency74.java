/*
 * Holds the only instance, made at class load from "theme_dependency_74"; the constructor is
 * private.
 */
package unnamed;

public class ThemeDependency74 extends ThemeDependency {
    public static final ThemeDependency74 instance = new ThemeDependency74();

    private ThemeDependency74() {
        super("theme_dependency_74");
    }
}
