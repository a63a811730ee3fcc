/*
 * Holds the only instance, made at class load from "theme_dependency_60"; the constructor is
 * private.
 */
package unnamed;

public class ThemeDependency60 extends ThemeDependency {
    public static final ThemeDependency60 instance = new ThemeDependency60();

    private ThemeDependency60() {
        super("theme_dependency_60");
    }
}
