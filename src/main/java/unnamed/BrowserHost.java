package unnamed;

/** A widget that shows the browser in a popup: it has a type of dialog widget and makes copies of itself. */
public interface BrowserHost {
    InsertDialogWidget getDialogWidget();

    InsertPopupBrowser createBrowser();
}
