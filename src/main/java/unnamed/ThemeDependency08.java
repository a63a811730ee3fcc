/*
 * The single instance of this theme module type, named theme_dependency_08, starting at CREATED.
 */
package unnamed;

public class ThemeDependency08 extends ThemeDependency {
    public static final ThemeDependency08 instance = new ThemeDependency08();

    private ThemeDependency08() {
        super("theme_dependency_08");
    }
}
