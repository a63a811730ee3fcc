/*
 * Holds the only instance, made at class load from "theme_dependency_56"; the constructor is
 * private.
 */
package unnamed;

public class ThemeDependency56 extends ThemeDependency {
    public static final ThemeDependency56 instance = new ThemeDependency56();

    private ThemeDependency56() {
        super("theme_dependency_56");
    }
}
