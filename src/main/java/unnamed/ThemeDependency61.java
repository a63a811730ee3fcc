/*
 * Holds the only instance, made at class load from "theme_dependency_61"; the constructor is
 * private.
 */
package unnamed;

public class ThemeDependency61 extends ThemeDependency {
    public static final ThemeDependency61 instance = new ThemeDependency61();

    private ThemeDependency61() {
        super("theme_dependency_61");
    }
}
