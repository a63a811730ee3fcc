/*
 * The single instance of this theme module type, named theme_dependency_35, starting at CREATED.
 */
package unnamed;

public class ThemeDependency35 extends ThemeDependency {
    public static final ThemeDependency35 instance = new ThemeDependency35();

    private ThemeDependency35() {
        super("theme_dependency_35");
    }
}
