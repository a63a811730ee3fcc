/*
 * Holds the only instance, made at class load from "theme_dependency_67"; the constructor is
 * private.
 */
package unnamed;

public class ThemeDependency67 extends ThemeDependency {
    public static final ThemeDependency67 instance = new ThemeDependency67();

    private ThemeDependency67() {
        super("theme_dependency_67");
    }
}
