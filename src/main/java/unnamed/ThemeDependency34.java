/*
 * The single instance of this theme module type, named theme_dependency_34, starting at CREATED.
 */
package unnamed;

public class ThemeDependency34 extends ThemeDependency {
    public static final ThemeDependency34 instance = new ThemeDependency34();

    private ThemeDependency34() {
        super("theme_dependency_34");
    }
}
