/*
 * The single instance of this theme module type, named theme_dependency_36, starting at CREATED.
 */
package unnamed;

public class ThemeDependency36 extends ThemeDependency {
    public static final ThemeDependency36 instance = new ThemeDependency36();

    private ThemeDependency36() {
        super("theme_dependency_36");
    }
}
