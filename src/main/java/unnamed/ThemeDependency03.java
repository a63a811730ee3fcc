/*
 * The single instance of this theme module type, named theme_dependency_03, starting at CREATED.
 */
package unnamed;

public class ThemeDependency03 extends ThemeDependency {
    public static final ThemeDependency03 instance = new ThemeDependency03();

    private ThemeDependency03() {
        super("theme_dependency_03");
    }
}
