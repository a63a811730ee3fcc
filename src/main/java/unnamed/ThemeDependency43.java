/*
 * The single instance of this theme module type, named theme_dependency_43, starting at CREATED.
 */
package unnamed;

public class ThemeDependency43 extends ThemeDependency {
    public static final ThemeDependency43 instance = new ThemeDependency43();

    private ThemeDependency43() {
        super("theme_dependency_43");
    }
}
