package unnamed;

/** The type of widgets that show the library ({@link LibraryWidget}). */
public interface LibraryWidgetType {
}
