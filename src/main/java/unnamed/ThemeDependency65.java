/*
 * Holds the only instance, made at class load from "theme_dependency_65"; the constructor is
 * private.
 */
package unnamed;

public class ThemeDependency65 extends ThemeDependency {
    public static final ThemeDependency65 instance = new ThemeDependency65();

    private ThemeDependency65() {
        super("theme_dependency_65");
    }
}
