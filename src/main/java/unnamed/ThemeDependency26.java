/*
 * The single instance of this theme module type, named theme_dependency_26, starting at CREATED.
 */
package unnamed;

public class ThemeDependency26 extends ThemeDependency {
    public static final ThemeDependency26 instance = new ThemeDependency26();

    private ThemeDependency26() {
        super("theme_dependency_26");
    }
}
