/*
 * The single instance of this theme module type, named theme_dependency_37, starting at CREATED.
 */
package unnamed;

public class ThemeDependency37 extends ThemeDependency {
    public static final ThemeDependency37 instance = new ThemeDependency37();

    private ThemeDependency37() {
        super("theme_dependency_37");
    }
}
