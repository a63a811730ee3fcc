/*
 * The single instance of this theme module type, named theme_dependency_30, starting at CREATED.
 */
package unnamed;

public class ThemeDependency30 extends ThemeDependency {
    public static final ThemeDependency30 instance = new ThemeDependency30();

    private ThemeDependency30() {
        super("theme_dependency_30");
    }
}
