/*
 * The single instance of this theme module type, named theme_dependency_05, starting at CREATED.
 */
package unnamed;

public class ThemeDependency05 extends ThemeDependency {
    public static final ThemeDependency05 instance = new ThemeDependency05();

    private ThemeDependency05() {
        super("theme_dependency_05");
    }
}
