/*
 * The single instance of this theme module type, named theme_dependency_27, starting at CREATED.
 */
package unnamed;

public class ThemeDependency27 extends ThemeDependency {
    public static final ThemeDependency27 instance = new ThemeDependency27();

    private ThemeDependency27() {
        super("theme_dependency_27");
    }
}
