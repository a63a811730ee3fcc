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

/** J30: the localization keys of a source become a menu; a key chosen from it is edited and written to its file. */
class LocalizationKeyEditorTest {
    @TempDir
    Path dir;

    @Test
    void editsAKeyChosenFromTheMenu() throws IOException {
        final File folder = dir.toFile();
        Files.write(new File(folder, "device.properties").toPath(), Arrays.asList("device.name=Old name"));
        final LocalizationStore store = new LocalizationStore(folder, "main.properties");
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

        final MenuAction keys = LocalizationKeyEditor.createMenuAction(context, source, 10, 20, true);
        assertTrue(keys instanceof EditLocalizationKeysAction);
        keys.execute();
        final FocusListener menu = keys.getMenuHost().getMenu();
        assertEquals(20, keys.getMenuHost().getPosition().getY());
        final List<FocusListener.Entry> entries = menu.getEntries();
        assertEquals(Arrays.asList("Device", "device.name *", "device.help"),
                Arrays.asList(entries.get(0).getText(), entries.get(1).getText(), entries.get(2).getText()));
        assertEquals(3, entries.size());

        entries.get(1).getAction().run();
        final List<DialogBuilder> dialogs = DialogBuilder.getOpenDialogs();
        final DialogBuilder dialog = dialogs.get(dialogs.size() - 1);
        assertNull(LocalizationKeyEditor.createMenuAction(context, source, 0, 0, true), "no menu while editing");
        final SimpleTextField field = (SimpleTextField) ((GridLayout) dialog.getContent()).getWidget(1, 4);
        assertEquals("Old name", field.getText());

        field.setText("");
        dialog.pressButton(DialogResult.OK.ordinal());
        assertTrue(dialog.isShowing(), "an empty value is refused");

        field.setText("New\\tname");
        dialog.pressButton(DialogResult.OK.ordinal());
        assertFalse(dialog.isShowing());
        assertEquals("New\tname", store.getValue("device.name", true));
        assertEquals("device.properties", store.getFileName("device.name"));
    }
}
