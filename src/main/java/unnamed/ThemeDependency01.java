/*
 * The single instance of this theme module type, named theme_dependency_01, starting at CREATED.
 */
package unnamed;

public class ThemeDependency01 extends ThemeDependency {
    public static final ThemeDependency01 instance = new ThemeDependency01();

    private ThemeDependency01() {
        super("theme_dependency_01");
    }
}
