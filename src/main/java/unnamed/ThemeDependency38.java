/*
 * The single instance of this theme module type, named theme_dependency_38, starting at CREATED.
 */
package unnamed;

public class ThemeDependency38 extends ThemeDependency {
    public static final ThemeDependency38 instance = new ThemeDependency38();

    private ThemeDependency38() {
        super("theme_dependency_38");
    }
}
