/*
 * The single instance of this theme module type, named theme_dependency_44, starting at CREATED.
 */
package unnamed;

public class ThemeDependency44 extends ThemeDependency {
    public static final ThemeDependency44 instance = new ThemeDependency44();

    private ThemeDependency44() {
        super("theme_dependency_44");
    }
}
