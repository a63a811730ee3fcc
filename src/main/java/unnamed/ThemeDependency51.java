/*
 * Holds the only instance, made at class load from "theme_dependency_51"; the constructor is
 * private.
 */
package unnamed;

public class ThemeDependency51 extends ThemeDependency {
    public static final ThemeDependency51 instance = new ThemeDependency51();

    private ThemeDependency51() {
        super("theme_dependency_51");
    }
}
