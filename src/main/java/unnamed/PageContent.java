package unnamed;

/** The content of a page of the settings: it is told when the page closes. */
public interface PageContent {
    void onClose();
}
