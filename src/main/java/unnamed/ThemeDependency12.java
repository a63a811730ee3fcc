/*
 * The single instance of this theme module type, named theme_dependency_12, starting at CREATED.
 */
package unnamed;

public class ThemeDependency12 extends ThemeDependency {
    public static final ThemeDependency12 instance = new ThemeDependency12();

    private ThemeDependency12() {
        super("theme_dependency_12");
    }
}
