package unnamed;

/**
 * The insert popup as its dialog places it: the path of its results, the parts it shows (the rows, the grid of its
 * results, its content root), its theme, its settings and its header's accent.
 */
public interface InsertHost {
    PathModel getBreadcrumbPath();

    /** The rows of the popup, or null where the browser shows its compact layout. */
    Widget getContentRoot();

    /** The theme the popup is painted with, or null where none is loaded. */
    Theme getTheme();

    /** The rows and the grid of the popup, one above the other. */
    Widget getTransport();

    GridLayout getGridLayout();

    /** Whether the popup shows its results. */
    BooleanSetting getSettings();

    Accent getAccent();
}
