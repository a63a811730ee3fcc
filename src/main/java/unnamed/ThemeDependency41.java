/*
 * The single instance of this theme module type, named theme_dependency_41, starting at CREATED.
 */
package unnamed;

public class ThemeDependency41 extends ThemeDependency {
    public static final ThemeDependency41 instance = new ThemeDependency41();

    private ThemeDependency41() {
        super("theme_dependency_41");
    }
}
