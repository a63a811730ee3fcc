/*
 * The single instance of this theme module type, named theme_dependency_18, starting at CREATED.
 */
package unnamed;

public class ThemeDependency18 extends ThemeDependency {
    public static final ThemeDependency18 instance = new ThemeDependency18();

    private ThemeDependency18() {
        super("theme_dependency_18");
    }
}
