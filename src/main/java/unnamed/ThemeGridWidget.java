package unnamed;

/** A style of a widget that shows the grid (its fields and the fonts of the grid's values). */
public interface ThemeGridWidget {
}
