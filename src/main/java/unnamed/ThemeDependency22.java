/*
 * The single instance of this theme module type, named theme_dependency_22, starting at CREATED.
 */
package unnamed;

public class ThemeDependency22 extends ThemeDependency {
    public static final ThemeDependency22 instance = new ThemeDependency22();

    private ThemeDependency22() {
        super("theme_dependency_22");
    }
}
