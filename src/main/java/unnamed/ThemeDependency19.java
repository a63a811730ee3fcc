/*
 * The single instance of this theme module type, named theme_dependency_19, starting at CREATED.
 */
package unnamed;

public class ThemeDependency19 extends ThemeDependency {
    public static final ThemeDependency19 instance = new ThemeDependency19();

    private ThemeDependency19() {
        super("theme_dependency_19");
    }
}
