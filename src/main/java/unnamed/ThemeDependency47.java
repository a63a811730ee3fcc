/*
 * Holds the only instance, made at class load from "theme_dependency_47"; the constructor is
 * private.
 */
package unnamed;

public class ThemeDependency47 extends ThemeDependency {
    public static final ThemeDependency47 instance = new ThemeDependency47();

    private ThemeDependency47() {
        super("theme_dependency_47");
    }
}
