/*
 * The single instance of this theme module type, named theme_dependency_42, starting at CREATED.
 */
package unnamed;

public class ThemeDependency42 extends ThemeDependency {
    public static final ThemeDependency42 instance = new ThemeDependency42();

    private ThemeDependency42() {
        super("theme_dependency_42");
    }
}
