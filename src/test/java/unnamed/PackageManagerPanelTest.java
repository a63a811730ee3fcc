/*
 * Installs two packages of vendor Acme into the app context's package folder, rescans, and drives
 * the package manager panel through its widget tree. It selects the vendor, picks a package for
 * the details view, then picks a new folder on the location page and checks that the packages, the
 * preference and the index all move with it. The first test restores the old folder and clears the
 * preference at the end. The second test builds a separate PackageManager on its own folder and
 * checks which archives in a source folder it offers as updates.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.packaging.manager.PackageGroup;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;

/**
 * The package manager's panel lists the installed packages by vendor and moves them to a new location; the manager
 * offers the package archives that are not installed in their version.
 */
class PackageManagerPanelTest extends ExtensionTestBase {
    @Test
    void listsInstalledPackagesAndMovesThem() throws Exception {
        // The application context must exist before AppContext.get() is used on the next line.
        ControllerExtensionTest.ensureAppContext(dir);
        final File installed = AppContext.get().getPackageManager().getLocation();
        install(installed, "acme-drums", "Drums", "Acme");
        install(installed, "acme-bass", "Bass", "Acme");
        // Scanning makes the manager pick up the folders that install() wrote straight to disk.
        AppContext.get().getPackageManager().scan();

        final PackageManagerPanel panel = PackageManagerPanel.create();
        // Widgets are reached by position. The content's child 0 is the columns row and child 1
        // the details panel. In the columns row, child 0 is the sidebar and child 1 the stack,
        // whose first page is the package list. Reordering the panel breaks these casts.
        final FlowPanel columns = (FlowPanel) ((FlowPanel) panel.getContent()).getChildren().get(0);
        final DetailPanel details = (DetailPanel) ((FlowPanel) panel.getContent()).getChildren().get(1);
        final FlowPanel sidebar = (FlowPanel) columns.getChildren().get(0);
        final StackPanel stack = (StackPanel) columns.getChildren().get(1);
        final PackageListView list = (PackageListView) stack.getChildren().get(0);
        // The vendor buttons sit in the sidebar's second child and are found by their text.
        final SectionButtons acme = (SectionButtons) ((ListPanel) sidebar.getChildren().get(1)).getChildren().stream()
                .filter(button -> ((SectionButtons) button).getText().equals("Acme")).findFirst().get();

        acme.press();
        assertTrue(acme.isSelected());
        // Bass comes first even though Drums was installed first.
        assertEquals(List.of("Bass", "Drums"), list.getPackages().stream().map(PackageGroup::getName)
                .collect(Collectors.toList()));
        list.select(list.getPackages().get(0));
        assertTrue(details.isVisible());
        assertEquals("Bass", ((PackageDetails) details.getContent()).getGroup().getName());

        // the location section: a new folder moves the installed packages there and is kept in the preferences
        final SectionButtons location = (SectionButtons) sidebar.getChildren().get(3);
        location.press();
        // Its page is the stack's second child, and switching to it deselects the vendor button.
        assertEquals(1, stack.getActiveIndex());
        assertFalse(acme.isSelected());
        final List<Widget> fields = ((FlowPanel) ((Padding) stack.getChildren().get(1)).getContent()).getChildren();
        // The folder chooser is the last field on the location page.
        final FolderChooser chooser = (FolderChooser) fields.get(fields.size() - 1);
        final File moved = dir.resolve("Moved Packs").toFile();
        chooser.choose(moved.getPath());
        assertTrue(new File(moved, "acme-bass/package.properties").isFile());
        assertFalse(new File(installed, "acme-bass").exists());
        assertEquals(moved.getPath(), AppContext.get().getPreferences().getPackLocationSetting().getValue());
        // The entry "acme-drums:kit.txt" names a package id and a file in it, and it now resolves
        // under the new folder.
        assertEquals(new File(moved, "acme-drums/kit.txt").getAbsoluteFile(), AppContext.get().getPackageManager()
                .getPackageIndex().getFile(com.drarovan.flt.packaging.core.PackageEntry.parse("acme-drums:kit.txt")));
        // Moving the packages back and emptying the preference returns the shared context to its
        // earlier state for other tests.
        panel.onClose();
        AppContext.get().movePacks(null, installed);
        AppContext.get().getPreferences().getPackLocationSetting().setValue("");
    }

    @Test
    void offersOnlyPackagesNotInstalledInTheirVersion() throws Exception {
        // This test uses a fresh manager on its own Installed folder, not the application
        // context's manager.
        final File installed = dir.resolve("Installed").toFile();
        install(installed, "acme-bass", "Bass", "Acme");
        final File source = dir.resolve("Source").toFile();
        source.mkdirs();
        archive(new File(source, "bass-1.0.dpkg"), "acme-bass", "Bass", "1.0");
        archive(new File(source, "bass-2.0.dpkg"), "acme-bass", "Bass", "2.0");
        archive(new File(source, "keys.dpkg"), "acme-keys", "Keys", "1.0");
        // A file that is not a zip sits among the archives and does not show up in the offered
        // list.
        Files.writeString(new File(source, "broken.dpkg").toPath(), "not a zip");
        final com.drarovan.flt.packaging.manager.PackageManager manager =
                new com.drarovan.flt.packaging.manager.PackageManager(installed);
        manager.setSourceDir(source);
        // install() writes version 1.0, so only Bass 2.0 is offered for the installed Bass, and
        // Keys is offered because it is not installed. The names come back as "Bass 2.0" and "Keys
        // 1.0".
        assertEquals(List.of("Bass 2.0", "Keys 1.0"), manager.getUpdates().getItems().stream()
                .map(update -> update.getName() + " " + update.getVersion()).collect(Collectors.toList()));
        assertFalse(manager.getUpdates().getItems().get(0).isInstalled());
        assertTrue(manager.getReadyState().getBoolValue());
    }

    /**
     * Writes a zip whose only entry is package.properties, holding the id, name and version.
     */
    private static void archive(final File file, final String id, final String name, final String version)
            throws Exception {
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(file))) {
            zip.putNextEntry(new java.util.zip.ZipEntry("package.properties"));
            zip.write(("id=" + id + "\nname=" + name + "\nversion=" + version + "\n").getBytes("UTF-8"));
            zip.closeEntry();
        }
    }

    /**
     * Creates an installed package folder with vendor and version 1.0 in its properties. It also
     * writes a kit.txt file, which the move and index checks look for.
     */
    private static void install(final File location, final String id, final String name, final String vendor)
            throws Exception {
        final File folder = new File(location, id);
        folder.mkdirs();
        Files.writeString(new File(folder, "package.properties").toPath(),
                "id=" + id + "\nname=" + name + "\nvendor=" + vendor + "\nversion=1.0\n");
        Files.writeString(new File(folder, "kit.txt").toPath(), "content");
    }
}
