/*
 * The single instance of this theme module type, named theme_dependency_10, starting at CREATED.
 */
package unnamed;

public class ThemeDependency10 extends ThemeDependency {
    public static final ThemeDependency10 instance = new ThemeDependency10();

    private ThemeDependency10() {
        super("theme_dependency_10");
    }
}
