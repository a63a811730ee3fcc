/*
 * The single instance of this theme module type, named theme_dependency_23, starting at CREATED.
 */
package unnamed;

public class ThemeDependency23 extends ThemeDependency {
    public static final ThemeDependency23 instance = new ThemeDependency23();

    private ThemeDependency23() {
        super("theme_dependency_23");
    }
}
