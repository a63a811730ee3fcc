/*
 * The single instance of this theme module type, named theme_dependency_31, starting at CREATED.
 */
package unnamed;

public class ThemeDependency31 extends ThemeDependency {
    public static final ThemeDependency31 instance = new ThemeDependency31();

    private ThemeDependency31() {
        super("theme_dependency_31");
    }
}
