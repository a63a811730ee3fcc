/*
 * The single instance of this theme module type, named theme_dependency_14, starting at CREATED.
 */
package unnamed;

public class ThemeDependency14 extends ThemeDependency {
    public static final ThemeDependency14 instance = new ThemeDependency14();

    private ThemeDependency14() {
        super("theme_dependency_14");
    }
}
