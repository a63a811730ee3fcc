package unnamed;

/** A theme element that styles a kind of widget. */
public interface ThemeWidget {
}
