package unnamed;

/** A value of a theme setting as views read it: a named part of the theme. */
public interface ThemeValueModel {
    String getName();
}
