/*
 * The single instance of this theme module type, named theme_dependency_13, starting at CREATED.
 */
package unnamed;

public class ThemeDependency13 extends ThemeDependency {
    public static final ThemeDependency13 instance = new ThemeDependency13();

    private ThemeDependency13() {
        super("theme_dependency_13");
    }
}
