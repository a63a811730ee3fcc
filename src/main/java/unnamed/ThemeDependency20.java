/*
 * The single instance of this theme module type, named theme_dependency_20, starting at CREATED.
 */
package unnamed;

public class ThemeDependency20 extends ThemeDependency {
    public static final ThemeDependency20 instance = new ThemeDependency20();

    private ThemeDependency20() {
        super("theme_dependency_20");
    }
}
