/*
 * The single instance of this theme module type, named theme_dependency_02, starting at CREATED.
 */
package unnamed;

public class ThemeDependency02 extends ThemeDependency {
    public static final ThemeDependency02 instance = new ThemeDependency02();

    private ThemeDependency02() {
        super("theme_dependency_02");
    }
}
