/*
 * The single instance of this theme module type, named theme_dependency_07, starting at CREATED.
 */
package unnamed;

public class ThemeDependency07 extends ThemeDependency {
    public static final ThemeDependency07 instance = new ThemeDependency07();

    private ThemeDependency07() {
        super("theme_dependency_07");
    }
}
