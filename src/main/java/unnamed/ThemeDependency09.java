/*
 * The single instance of this theme module type, named theme_dependency_09, starting at CREATED.
 */
package unnamed;

public class ThemeDependency09 extends ThemeDependency {
    public static final ThemeDependency09 instance = new ThemeDependency09();

    private ThemeDependency09() {
        super("theme_dependency_09");
    }
}
