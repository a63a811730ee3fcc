/*
 * The single instance of this theme module type, named theme_dependency_04, starting at CREATED.
 */
package unnamed;

public class ThemeDependency04 extends ThemeDependency {
    public static final ThemeDependency04 instance = new ThemeDependency04();

    private ThemeDependency04() {
        super("theme_dependency_04");
    }
}
