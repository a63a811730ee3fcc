/*
 * Holds the only instance, made at class load from "theme_dependency_46"; the constructor is
 * private.
 */
package unnamed;

public class ThemeDependency46 extends ThemeDependency {
    public static final ThemeDependency46 instance = new ThemeDependency46();

    private ThemeDependency46() {
        super("theme_dependency_46");
    }
}
