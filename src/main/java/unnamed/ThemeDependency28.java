/*
 * The single instance of this theme module type, named theme_dependency_28, starting at CREATED.
 */
package unnamed;

public class ThemeDependency28 extends ThemeDependency {
    public static final ThemeDependency28 instance = new ThemeDependency28();

    private ThemeDependency28() {
        super("theme_dependency_28");
    }
}
