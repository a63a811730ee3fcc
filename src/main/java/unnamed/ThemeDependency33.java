/*
 * The single instance of this theme module type, named theme_dependency_33, starting at CREATED.
 */
package unnamed;

public class ThemeDependency33 extends ThemeDependency {
    public static final ThemeDependency33 instance = new ThemeDependency33();

    private ThemeDependency33() {
        super("theme_dependency_33");
    }
}
