package unnamed;

import java.io.IOException;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * The localization key editor can show an edit dialog for a single key or
 * a menu with the available keys.
 */
public class LocalizationKeyEditor {
    // Set while an edit dialog is open.
    private static boolean editing = false;

    /**
     * Shows a dialog which lets the user edit an existing localization key.
     *
     * @param context the context for the dialog.
     * @param localization the localization store.
     * @param key the key name.
     * @param simple the flag for creating single or multi line editors.
     * @param reason the reason why the dialog was opened.
     */
    public static void showEditDialog(Widget context, LocalizationStore localization, String key, boolean simple, String reason) {
        editing = true;
        DialogBuilder dialog = DialogBuilder.create();
        dialog.setTitle("Edit Localization Key");
        String value = localization.getValue(key, false);
        if (value == null) {
            value = "";
        }
        final EditableText field;
        if (simple) {
            SimpleTextField text = SimpleTextField.create(value);
            text.setColumns(70);
            text.setMaxWidth(new Extent(100L));
            field = text;
        } else {
            TextArea area = TextArea.createMultiline();
            area.setText(value);
            area.setColumns(70);
            area.getDocument().addChangeListener(event -> dialog.revalidate());
            field = area;
        }
        final String original = value;
        GridLayout grid = GridLayout.create();
        grid.getColumns().setSpacing(10);
        grid.getRows().setSpacing(10);
        String fileName = localization.getFileName(key);
        grid.add(TrackNotificationWidget.create("Reason:"), 0, 0);
        grid.add(TrackNotificationWidget.create(reason), 1, 0);
        grid.add(TrackNotificationWidget.create("Key name:"), 0, 1);
        grid.add(TrackNotificationWidget.create(key), 1, 1);
        grid.add(TrackNotificationWidget.create("File name:"), 0, 2);
        grid.add(TrackNotificationWidget.create(fileName), 1, 2);
        String path = new FileEntry(localization.getFolder(), fileName).resolveFile().getParentDirectory().toFile().getPath();
        grid.add(TrackNotificationWidget.create("Folder:"), 0, 3);
        grid.add(TrackNotificationWidget.create(path), 1, 3);
        grid.add(TrackNotificationWidget.create("Value:"), 0, 4);
        grid.add(field, 1, 4);
        
        dialog.setContent(grid);
        dialog.setFocus((FocusSelection) field);
        dialog.setModal(true);
        dialog.setResizable(true);
        dialog.setCentered(false);
        dialog.setValidator((source, button) -> {
            if (button == DialogResult.OK.ordinal()) {
                if (field.getText().isEmpty()) {
                    return false;
                }
            }
            return true;
        });
        dialog.setResultListener(event -> {
            if (((DialogEvent) event).getResult() == DialogResult.OK.ordinal()) {
                // Store the new value if it changed and refresh all documents.
                String newValue = StringEscapeUtils.unescapeJava(field.getText());
                if (!newValue.equals(original)) {
                    try {
                        localization.setValue(key, newValue);
                        for (Document document : (List<Document>) FocusContext.current().getDocuments()) {
                            document.refresh();
                        }
                    } catch (IOException e) {
                        Assert.log.error("Could not edit localization key " + key, e);
                        FocusContext.current().reportError("could_not_edit_localization_key", new String[]{key, StackTraces.toText(e)});
                    }
                }
            }
            dialog.close();
            editing = false;
        });
        dialog.show(context, DialogPlacement.DEFAULT);
    }
    
    /**
     * Creates a new menu action with information on the localization
     * data of the source. Returns {@code null} while an edit dialog is
     * open or if the source contains no localization information.
     *
     * @param context the document.
     * @param store the data store.
     * @param x the x location.
     * @param y the y location.
     * @param allowSingle if {@code true}, keys without a default value are listed too and a menu is always used.
     * @return the menu action or {@code null} if no actions could be created.
     */
    public static MenuAction createMenuAction(Widget context, LocalizationSource store, double x, double y, boolean allowSingle) {
        if (editing) {
            return null;
        }
        LocalizationMenuBuilder builder = new LocalizationMenuBuilder(allowSingle);
        store.visit(builder);
        return builder.createAction(context, x, y);
    }
}
