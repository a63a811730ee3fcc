/*
 * The single instance of this theme module type, named theme_dependency_32, starting at CREATED.
 */
package unnamed;

public class ThemeDependency32 extends ThemeDependency {
    public static final ThemeDependency32 instance = new ThemeDependency32();

    private ThemeDependency32() {
        super("theme_dependency_32");
    }
}
