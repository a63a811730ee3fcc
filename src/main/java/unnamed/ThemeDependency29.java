/*
 * The single instance of this theme module type, named theme_dependency_29, starting at CREATED.
 */
package unnamed;

public class ThemeDependency29 extends ThemeDependency {
    public static final ThemeDependency29 instance = new ThemeDependency29();

    private ThemeDependency29() {
        super("theme_dependency_29");
    }
}
