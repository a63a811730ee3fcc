package unnamed;

/** Asks the user to confirm an action with the localized question of a key; OK runs the action. */
public final class ConfirmDialog {
    private ConfirmDialog() {
    }

    /** Shows the question in the owner's window; the action runs when the user presses OK. */
    public static DialogBuilder show(Widget owner, String key, Runnable action) {
        final DialogBuilder dialog = DialogBuilder.create();
        dialog.setTitle(Localization.get(key));
        dialog.setContent(TrackNotificationWidget.create(Localization.get(key)));
        dialog.setModal(true);
        dialog.setResultListener(event -> {
            dialog.close();
            if (((DialogEvent) event).getResult() == DialogResult.OK.ordinal()) {
                action.run();
            }
        });
        dialog.show(owner, DialogPlacement.CENTERED);
        return dialog;
    }
}
