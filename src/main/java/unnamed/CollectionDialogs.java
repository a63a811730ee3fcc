package unnamed;

/**
 * The dialogs of the browser's menu that make a collection: they ask for its name; OK makes it unless the name is
 * empty or taken.
 */
public final class CollectionDialogs {
    private CollectionDialogs() {
    }

    /** Asks for the name of a new, empty collection of the user's collections. */
    public static DialogBuilder createCollection(Widget owner, UserCollections collections) {
        return showNameDialog(owner, "Create New Collection", collections, name -> collections.create(name));
    }

    /** Asks for the name of a new smart collection: the session's search as it is now. */
    public static DialogBuilder createSmartCollection(Widget owner, ControlTarget session) {
        final UserCollections collections = session.getUserCollections();
        final String search = session instanceof DocumentSession ? ((DocumentSession) session).getSearchText() : "";
        return showNameDialog(owner, "Create New Smart Collection", collections,
                name -> collections.createSmart(name, search));
    }

    private static DialogBuilder showNameDialog(Widget owner, String title, UserCollections collections,
            java.util.function.Predicate<String> make) {
        final DialogBuilder dialog = DialogBuilder.create();
        final SimpleTextField name = SimpleTextField.create("");
        dialog.setTitle(title);
        dialog.setContent(name);
        dialog.setFocus(name);
        dialog.setModal(true);
        dialog.setValidator((source, button) -> button != DialogResult.OK.ordinal()
                || !name.getText().trim().isEmpty() && !collections.contains(name.getText().trim()));
        dialog.setResultListener(event -> {
            dialog.close();
            if (((DialogEvent) event).getResult() == DialogResult.OK.ordinal()) {
                make.test(name.getText());
            }
        });
        dialog.show(owner, DialogPlacement.CENTERED);
        return dialog;
    }
}
