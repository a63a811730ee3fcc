/*
 * The single instance of this theme module type, named theme_dependency_25, starting at CREATED.
 */
package unnamed;

public class ThemeDependency25 extends ThemeDependency {
    public static final ThemeDependency25 instance = new ThemeDependency25();

    private ThemeDependency25() {
        super("theme_dependency_25");
    }
}
