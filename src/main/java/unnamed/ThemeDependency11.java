/*
 * The single instance of this theme module type, named theme_dependency_11, starting at CREATED.
 */
package unnamed;

public class ThemeDependency11 extends ThemeDependency {
    public static final ThemeDependency11 instance = new ThemeDependency11();

    private ThemeDependency11() {
        super("theme_dependency_11");
    }
}
