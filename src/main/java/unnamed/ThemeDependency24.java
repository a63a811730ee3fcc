/*
 * The single instance of this theme module type, named theme_dependency_24, starting at CREATED.
 */
package unnamed;

public class ThemeDependency24 extends ThemeDependency {
    public static final ThemeDependency24 instance = new ThemeDependency24();

    private ThemeDependency24() {
        super("theme_dependency_24");
    }
}
