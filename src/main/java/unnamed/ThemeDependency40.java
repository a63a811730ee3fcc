/*
 * The single instance of this theme module type, named theme_dependency_40, starting at CREATED.
 */
package unnamed;

public class ThemeDependency40 extends ThemeDependency {
    public static final ThemeDependency40 instance = new ThemeDependency40();

    private ThemeDependency40() {
        super("theme_dependency_40");
    }
}
