package unnamed;

/** The sizes of panels in dialogs. */
public final class PanelSizes {
    private PanelSizes() {
    }

    /** A panel as large as its content. */
    public static SizeSpec content() {
        return SizeSpec.CONTENT;
    }
}
