/*
 * The single instance of this theme module type, named theme_dependency_39, starting at CREATED.
 */
package unnamed;

public class ThemeDependency39 extends ThemeDependency {
    public static final ThemeDependency39 instance = new ThemeDependency39();

    private ThemeDependency39() {
        super("theme_dependency_39");
    }
}
