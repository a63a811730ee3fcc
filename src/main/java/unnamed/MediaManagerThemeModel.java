package unnamed;

/** The media manager's part of the theme as views read it: its style, button shape, icons and file status settings. */
public interface MediaManagerThemeModel {
}
