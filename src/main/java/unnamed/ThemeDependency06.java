/*
 * The single instance of this theme module type, named theme_dependency_06, starting at CREATED.
 */
package unnamed;

public class ThemeDependency06 extends ThemeDependency {
    public static final ThemeDependency06 instance = new ThemeDependency06();

    private ThemeDependency06() {
        super("theme_dependency_06");
    }
}
