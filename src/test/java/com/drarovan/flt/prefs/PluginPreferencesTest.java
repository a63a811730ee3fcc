/*
 * Points user.home at a temp folder, starts an AppContext there and checks the locations that
 * PluginPreferences offers by default. It then checks which new locations validateAndAddLocation
 * accepts. The helper reduces each entry to name=folder and keeps only those under the temp home,
 * so the result does not depend on the machine. A refused folder leaves the list unchanged, and an
 * accepted one is appended after the defaults.
 */
package com.drarovan.flt.prefs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.AppContext;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * On Linux the default plug-in and preset locations are the folders of the user's home that exist; a folder
 * inside a location or inside the program's cache is refused, a folder beside them is added.
 */
class PluginPreferencesTest {
    /**
     * JUnit creates a fresh folder for each test and deletes it afterward; the test uses it as the
     * user's home.
     */
    @TempDir
    Path home;

    /** The locations below the home folder (system folders such as /usr/lib/vst3 depend on the machine). */
    private List<String> locations(PluginPreferences preferences, PluginLocationType type) {
        List<String> files = new ArrayList<>();
        for (LibraryEntry entry : type.getEntries(preferences)) {
            // Path.startsWith compares whole name elements, not string prefixes.
            if (entry.getFile().toPath().startsWith(home)) {
                files.add(entry.getName() + "=" + entry.getFile().getName());
            }
        }
        return files;
    }

    @Test
    void defaultLocationsComeFromTheHomeAndOverlappingFoldersAreRefused() throws Exception {
        Files.createDirectories(home.resolve(".vst3/presets"));
        Files.createDirectories(home.resolve(".u-he"));
        String userHome = System.getProperty("user.home");
        // This must happen before AppContext and PluginPreferences are created so that both pick
        // up the temp home; the old value is restored in finally.
        System.setProperty("user.home", home.toString());
        AppContext context = AppContext.create(home.resolve("app").toFile());
        try {
            PluginPreferences preferences = PluginPreferences.create();
            assertEquals(List.of("My VST 3 Plug-ins=.vst3"), locations(preferences, PluginLocationType.PLUGIN));
            // The folder names are those created above; .vst3/presets shows up under its last name
            // element, presets.
            assertEquals(List.of("My VST 3 Presets=presets", "My u-he Content=.u-he"),
                    locations(preferences, PluginLocationType.PRESET));

            File inside = Files.createDirectories(home.resolve(".vst3/More")).toFile();
            // This folder is inside the .vst3 location and the next one is inside the cache
            // folder; both are refused, so the list stays as it was.
            preferences.validateAndAddLocation(null, PluginLocationType.PLUGIN, "More", inside);
            preferences.validateAndAddLocation(null, PluginLocationType.PLUGIN, "Cache",
                    new File(context.getCacheDir(), "plugins"));
            assertEquals(List.of("My VST 3 Plug-ins=.vst3"), locations(preferences, PluginLocationType.PLUGIN));

            File beside = Files.createDirectories(home.resolve("Plug-ins")).toFile();
            preferences.validateAndAddLocation(null, PluginLocationType.PLUGIN, "Mine", beside);
            assertEquals(List.of("My VST 3 Plug-ins=.vst3", "Mine=Plug-ins"),
                    locations(preferences, PluginLocationType.PLUGIN));
        } finally {
            System.setProperty("user.home", userHome);
            // quit followed by awaitQuit ensures the context has finished before the temp folder
            // is removed.
            context.quit();
            context.awaitQuit();
        }
    }
}
