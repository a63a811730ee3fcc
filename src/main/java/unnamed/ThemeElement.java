package unnamed;

/** A part of a theme (a field style, a font) registered with the theme by its name. */
public interface ThemeElement {
    String getName();
}
