/*
 * Drives the localization key editor from start to finish. A source written as a visitor callback
 * feeds groups and keys into a menu action, and running that action fills a popup menu. Choosing a
 * key opens a dialog, and confirming the dialog writes the value back into the store and its file.
 * The second test goes through the program's own shared localization store, so it sets that store
 * and resets it to null in a finally block whatever happens.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The localization keys of a source become a menu; a key chosen from it is edited and written to its file. */
class LocalizationKeyEditorTest {
    @TempDir
    Path dir;

    @Test
    void editsAKeyChosenFromTheMenu() throws IOException {
        final File folder = dir.toFile();
        // device.name already lives in device.properties, so the store must read that file and
        // keep writing the key there instead of main.properties.
        Files.write(new File(folder, "device.properties").toPath(), Arrays.asList("device.name=Old name"));
        final LocalizationStore store = new LocalizationStore(folder, "main.properties");
        // Each visit replays the same calls: an empty group, a group with a key that has a default
        // added twice, and a key without a default.
        final LocalizationSource source = visitor -> {
            visitor.addGroup("Empty", false);
            visitor.addGroup("Device", true);
            visitor.addEntry(store, "device.name", "Default name");
            visitor.addEntry(store, "device.name", "Default name");
            visitor.addEntry(store, "device.help", null);
        };
        final Widget context = GridLayout.create();

        // Keys without a default value are left out, the empty group is dropped: one key, edited at once.
        assertTrue(LocalizationKeyEditor.createMenuAction(context, source, 0, 0, false) instanceof EditLocalizationAction);

        // With the last argument true the action offers a menu of the keys, placed at the given
        // coordinates, here y = 20.
        final MenuAction keys = LocalizationKeyEditor.createMenuAction(context, source, 10, 20, true);
        assertTrue(keys instanceof EditLocalizationKeysAction);
        keys.execute();
        final FocusListener menu = keys.getMenuHost().getMenu();
        assertEquals(20, keys.getMenuHost().getPosition().getY());
        final List<FocusListener.Entry> entries = menu.getEntries();
        // The asterisk marks the key that has a default value. device.help, which has none, is
        // still listed in this menu, the duplicate device.name appears once, and the empty group
        // is gone.
        assertEquals(Arrays.asList("Device", "device.name *", "device.help"),
                Arrays.asList(entries.get(0).getText(), entries.get(1).getText(), entries.get(2).getText()));
        assertEquals(3, entries.size());

        // Running the device.name entry opens the edit dialog; while that dialog is open the
        // editor gives no new menu action.
        entries.get(1).getAction().run();
        final List<DialogBuilder> dialogs = DialogBuilder.getOpenDialogs();
        final DialogBuilder dialog = dialogs.get(dialogs.size() - 1);
        assertNull(LocalizationKeyEditor.createMenuAction(context, source, 0, 0, true), "no menu while editing");
        // The text field at cell (1, 4) of the dialog's grid starts with the value read from
        // device.properties, not with the default.
        final SimpleTextField field = (SimpleTextField) ((GridLayout) dialog.getContent()).getWidget(1, 4);
        assertEquals("Old name", field.getText());

        field.setText("");
        dialog.pressButton(DialogResult.OK.ordinal());
        assertTrue(dialog.isShowing(), "an empty value is refused");

        // The typed backslash-t is stored as a real tab, and the key stays in device.properties
        // rather than moving to main.properties.
        field.setText("New\\tname");
        dialog.pressButton(DialogResult.OK.ordinal());
        assertFalse(dialog.isShowing());
        assertEquals("New\tname", store.getValue("device.name", true));
        assertEquals("device.properties", store.getFileName("device.name"));
    }

    @Test
    void editsAProgramTextFromTheContextMenu() {
        // Before any store is set, the button shows its built-in text.
        assertEquals("Log In", WelcomePage.create(false).getButton("login").getText());
        Localization.setStore(new LocalizationStore(dir.toFile(), "messages.properties"));
        try {
            final WelcomePage page = WelcomePage.create(false);
            FocusContext.current().showContextMenu(page, 5, 6);
            final MenuHost host =
                    LocalizationKeyEditor.createMenuAction(page, Localization.getSource(), 0, 0, false).getMenuHost();
            assertEquals("Edit localization keys...", host.getMenu().getEntries().get(0).getText());
            // The first entry opens the list of keys; the loop then runs the entry of the login
            // button's key, which is marked as having a default.
            host.getMenu().getEntries().get(0).getAction().run();
            for (final FocusListener.Entry entry : host.getMenu().getEntries()) {
                if ("activation.welcome.login *".equals(entry.getText())) {
                    entry.getAction().run();
                }
            }
            final List<DialogBuilder> dialogs = DialogBuilder.getOpenDialogs();
            final DialogBuilder dialog = dialogs.get(dialogs.size() - 1);
            ((SimpleTextField) ((GridLayout) dialog.getContent()).getWidget(1, 4)).setText("Sign In");
            dialog.pressButton(DialogResult.OK.ordinal());
            // A page created anew shows the edited text, and the store has written its file into
            // the folder.
            assertEquals("Sign In", WelcomePage.create(false).getButton("login").getText());
            assertTrue(new File(dir.toFile(), "messages.properties").isFile());
        } finally {
            Localization.setStore(null);
        }
    }
}
