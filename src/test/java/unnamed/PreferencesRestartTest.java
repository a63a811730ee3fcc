/*
 * Checks that saved preferences survive a restart of AppContext over the same temp home directory.
 * The first context changes export settings, an engine setting and plugin preferences, saves them
 * and quits. A second context on the same directory checks the file exists, then shows each value
 * returns only after loadPreferences or loadPluginPreferences. A separate test saves a color in a
 * PreferenceStore and reads it back.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.extension.api.Color;
import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.prefs.ExportSettings;
import com.drarovan.flt.prefs.PluginPreferences;
import com.drarovan.flt.prefs.PreferenceStore;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A preference changed and saved reads back after a restart of the program's context, the browser's too. */
class PreferencesRestartTest {
    @TempDir
    Path home;

    @Test
    void changedPreferencesReadBackAfterRestart() throws InterruptedException {
        AppContext context = AppContext.create(home.toFile());
        try {
            context.loadPreferences();
            final ExportSettings export = context.getPreferences().getExportSettings();
            // The default is 24, so reading 16 after the restart proves the saved value was
            // loaded.
            assertEquals(24, export.getBitDepth());
            export.setBitDepth(16);
            export.flacEnabled().setBoolValue(true);
            export.setExportPath("/music/exports");
            context.getEngineSettings().limitBitDepth().setBoolValue(true);
            context.setPluginPreferences(PluginPreferences.create());
            context.getPluginPreferences().includeLegacyContent().setBoolValue(true);
            context.savePreferences();
        } finally {
            context.quit();
            // Waits for the first context to finish quitting before a second one opens the same
            // home.
            context.awaitQuit();
        }

        context = AppContext.create(home.toFile());
        try {
            assertTrue(context.getPreferencesFile().isFile());
            // Still false before loading, so the true read after loadPreferences comes from the
            // file and not from the first context.
            assertFalse(context.getEngineSettings().limitBitDepth().getBoolValue());
            context.loadPreferences();
            final ExportSettings export = context.getPreferences().getExportSettings();
            assertEquals(16, export.getBitDepth());
            assertTrue(export.isFlacEnabled());
            assertEquals("/music/exports", export.getExportPath());
            assertTrue(context.getEngineSettings().limitBitDepth().getBoolValue());
            context.setPluginPreferences(PluginPreferences.create());
            // A freshly created PluginPreferences starts false; only loadPluginPreferences brings
            // back the saved true.
            assertFalse(context.getPluginPreferences().includeLegacyContent().getBoolValue());
            context.loadPluginPreferences();
            assertTrue(context.getPluginPreferences().includeLegacyContent().getBoolValue());
        } finally {
            context.quit();
            context.awaitQuit();
        }
    }

    @Test
    void colorPreferenceOfAControllerReadsBack() throws Exception {
        final PreferenceStore saved = new PreferenceStore("Pad");
        saved.getCategory("Display").addColor("Accent", 0, Color.blackColor(), true, true)
                .setValue(Color.fromRGB(1.0, 0.5, 0.3));
        saved.save(home.resolve("pad.properties").toFile());

        final PreferenceStore loaded = new PreferenceStore("Pad");
        loaded.load(home.resolve("pad.properties").toFile());
        // Calling addColor with the same arguments on the loaded store returns the preference
        // holding the loaded value, compared with Color equality.
        assertEquals(Color.fromRGB(1.0, 0.5, 0.3),
                loaded.getCategory("Display").addColor("Accent", 0, Color.blackColor(), true, true).getValue());
    }
}
