/*
 * The single instance of this theme module type, named theme_dependency_17, starting at CREATED.
 */
package unnamed;

public class ThemeDependency17 extends ThemeDependency {
    public static final ThemeDependency17 instance = new ThemeDependency17();

    private ThemeDependency17() {
        super("theme_dependency_17");
    }
}
