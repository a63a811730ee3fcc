/*
 * Holds the only instance, made at class load from "theme_dependency_54"; the constructor is
 * private.
 */
package unnamed;

public class ThemeDependency54 extends ThemeDependency {
    public static final ThemeDependency54 instance = new ThemeDependency54();

    private ThemeDependency54() {
        super("theme_dependency_54");
    }
}
