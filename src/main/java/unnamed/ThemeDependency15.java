/*
 * The single instance of this theme module type, named theme_dependency_15, starting at CREATED.
 */
package unnamed;

public class ThemeDependency15 extends ThemeDependency {
    public static final ThemeDependency15 instance = new ThemeDependency15();

    private ThemeDependency15() {
        super("theme_dependency_15");
    }
}
