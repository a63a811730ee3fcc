package unnamed;

import java.util.function.Function;

/**
 * Makes the rows of the folders of a result in the insert popup: a button per folder, labeled with its name, that
 * filters the results by the folder.
 */
public class ActionsHandler implements Function<Object, Widget> {
    private final InsertPopupBrowser popup;

    public ActionsHandler(InsertPopupBrowser popup) {
        this.popup = popup;
    }

    public InsertPopupBrowser getPopup() {
        return popup;
    }

    @Override
    public Widget apply(Object item) {
        final FolderModel folder = (FolderModel) item;
        final Folder button = Folder.createLabeled(folder.getName());
        button.setTooltipText("Filter by this folder");
        button.getButton().bindTo(folder.getTarget());
        return button;
    }
}
