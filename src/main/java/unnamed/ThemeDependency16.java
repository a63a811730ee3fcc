/*
 * The single instance of this theme module type, named theme_dependency_16, starting at CREATED.
 */
package unnamed;

public class ThemeDependency16 extends ThemeDependency {
    public static final ThemeDependency16 instance = new ThemeDependency16();

    private ThemeDependency16() {
        super("theme_dependency_16");
    }
}
