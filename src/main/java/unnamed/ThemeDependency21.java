/*
 * The single instance of this theme module type, named theme_dependency_21, starting at CREATED.
 */
package unnamed;

public class ThemeDependency21 extends ThemeDependency {
    public static final ThemeDependency21 instance = new ThemeDependency21();

    private ThemeDependency21() {
        super("theme_dependency_21");
    }
}
