/*
 * Holds the only instance, made at class load from "theme_dependency_75"; the constructor is
 * private.
 */
package unnamed;

public class ThemeDependency75 extends ThemeDependency {
    public static final ThemeDependency75 instance = new ThemeDependency75();

    private ThemeDependency75() {
        super("theme_dependency_75");
    }
}
