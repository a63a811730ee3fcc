/*
 * Checks the crash panel that opens when a controller extension throws, either in init or from a
 * MIDI callback. Panels are found among DriverPanel's open windows by driver name, and their
 * buttons are read by position: Disable, Restart, and Submit when the driver has a support
 * address. The tests restart and then disable an extension whose init fails, show that opening a
 * second panel for the same driver closes the first, and check that Submit writes exactly one
 * report file into the application's reports folder. Reports are read back to check their To line,
 * their Subject with name and version, and the exception text.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.extension.api.PlatformType;
import com.drarovan.extension.controller.AutoDetectionMidiPortNamesList;
import com.drarovan.extension.controller.ControllerExtension;
import com.drarovan.extension.controller.ControllerExtensionDefinition;
import com.drarovan.extension.controller.api.ControllerHost;
import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.prefs.PreferenceStore;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.jupiter.api.Test;

/** A driver's crash panel replaces the one shown for the same driver and submits one report file. */
class CrashPanelTest extends ExtensionTestBase {

    /**
     * It only passes its arguments on to CrashPanel, so the tests can build panels without
     * starting a driver.
     */
    static final class PadCrashPanel extends CrashPanel {
        PadCrashPanel(final PreferenceStore preferences, final DriverInfo info, final Throwable cause) {
            super(preferences, info, cause);
        }
    }

    /** An extension whose MIDI callback throws. */
    public static class CrashingDefinition extends ControllerExtensionTest.EchoDefinition {
        @Override public UUID getId() { return UUID.fromString("6f1d0c2e-3b7a-4e55-8a0e-1c9f4b2d7e30"); }
        /**
         * The panel is looked up by this name.
         */
        @Override public String getName() { return "Crasher"; }
        @Override public String getErrorReportingEMail() { return "support@crasher.example"; }

        @Override
        public void listAutoDetectionMidiPortNames(AutoDetectionMidiPortNamesList list, PlatformType platformType) {
            list.add(new String[] {"Loopback Crash In"}, new String[] {"Loopback Crash Out"});
        }

        @Override
        public ControllerExtension createInstance(ControllerHost host) {
            return new InitExtension(this, host) {
                @Override public void init() {
                    // The message carries data1, so the note-on for note 60 produces "crashed on
                    // 60" in the report.
                    getMidiInPort(0).setMidiCallback((status, data1, data2) -> {
                        throw new IllegalStateException("crashed on " + data1);
                    });
                }
            };
        }
    }

    /** An extension whose init() throws; it counts its starts. */
    public static class FailingInitDefinition extends CrashingDefinition {
        /**
         * The counter is static, so it keeps counting across instances: each restart makes a new
         * instance whose init raises it again.
         */
        static final AtomicInteger STARTS = new AtomicInteger();

        @Override public UUID getId() { return UUID.fromString("0d6c2b1a-4e3f-4a5b-9c8d-7e6f5a4b3c2d"); }
        @Override public String getName() { return "Init Crasher"; }

        @Override
        public ControllerExtension createInstance(ControllerHost host) {
            return new InitExtension(this, host) {
                @Override public void init() {
                    STARTS.incrementAndGet();
                    throw new IllegalStateException("init failed");
                }
            };
        }
    }

    @Test
    void restartsAndDisablesAnExtensionThatFailedInInit() throws Exception {
        ControllerExtensionTest.ensureAppContext(dir);
        final ControllerRegistry registry =
                new ControllerRegistry(new JavaSoundMidiApi(), new LocalMidiProvider(), new MemoryGraphicsFactory());
        final ExtensionHandle handle = new ExtensionHandle(new VfsFile(new File("init-crash.jar")), dir.toFile(),
                new FailingInitDefinition(), PlatformType.LINUX);
        // The init failure reaches the caller of startDriver, and the crash panel still opens for
        // the driver.
        assertThrows(IllegalStateException.class, () -> registry.startDriver(handle,
                new String[] {"Loopback Init Crash In"}, new String[] {"Loopback Init Crash Out"}));
        assertTrue(waitFor(() -> panelOf("Init Crasher") != null), "the crash panel is shown");
        final CrashPanel first = panelOf("Init Crasher");

        // Button 1 is Restart; it is pressed on the application's event thread.
        onEventThread(AppContext.get(), () -> first.getButtons().get(1).press());
        // The second start fails again and opens a new panel, which replaces the first one, so the
        // first is closed.
        assertTrue(waitFor(() -> FailingInitDefinition.STARTS.get() == 2 && panelOf("Init Crasher") != null),
                "Restart starts the extension again, which fails again");
        final CrashPanel second = panelOf("Init Crasher");
        assertFalse(first.isOpen());
        // Button 0 is Disable: it closes the panel, turns the controller's connection off and
        // leaves the registry with no drivers.
        onEventThread(AppContext.get(), () -> second.getButtons().get(0).press());
        assertFalse(second.isOpen());
        assertFalse(second.getPreferences().getConnectionState(), "Disable switches the controller off");
        assertTrue(registry.getDrivers().isEmpty());
    }

    private static CrashPanel panelOf(final String name) {
        // Returns the first open reporter window whose driver info has the given name, or null
        // when there is none.
        for (final Window window : DriverPanel.getOpenWindows()) {
            if (window instanceof ThrowableReporter && ((CrashPanel) window).getInfo().getName().equals(name)) {
                return (CrashPanel) window;
            }
        }
        return null;
    }

    @Test
    void submitsOneReportOfTheCrash() throws Exception {
        ControllerExtensionTest.ensureAppContext(dir);
        // Both panels share this store and the same info, so they count as the same driver.
        final PreferenceStore preferences = new PreferenceStore("Pad");
        final DriverInfo info = new DriverInfo() {
            public String getName() {
                return "Pad Controller";
            }

            public String getVersion() {
                return "1.2";
            }

            public String getSupportAddress() {
                return "support@pad.example";
            }

            public ExtensionDescriptor getDescriptor() {
                return null;
            }
        };
        final Throwable crash = new IllegalStateException("pad went away");
        final CrashPanel first = new PadCrashPanel(preferences, info, crash);
        first.open();
        final CrashPanel panel = new PadCrashPanel(preferences, info, crash);
        // Opening the second panel closes the first one.
        panel.open();
        assertFalse(first.isOpen(), "one crash panel per driver");
        assertTrue(panel.isOpen());

        // With a support address, the third button is Submit.
        final IconButton submit = panel.getButtons().get(2);
        assertEquals("Submit", submit.getText());
        final File reports = AppContext.get().getReportsDir();
        // The folder's files are listed before and after the presses, so only the new files are
        // compared; pressing twice writes a single file.
        final List<File> before = list(reports);
        submit.press();
        submit.press();
        final List<File> written = list(reports);
        written.removeAll(before);
        assertEquals(1, written.size(), "a report is sent once");
        final String report = new String(Files.readAllBytes(written.get(0).toPath()), StandardCharsets.UTF_8);
        // The report starts with mail-style header lines built from the driver info, followed by
        // the exception.
        assertTrue(report.contains("To: support@pad.example"), report);
        assertTrue(report.contains("Subject: Pad Controller 1.2 crashed"), report);
        assertTrue(report.contains("IllegalStateException: pad went away"), report);
    }

    @Test
    void offersNoSubmitWithoutSupportAddress() throws Exception {
        ControllerExtensionTest.ensureAppContext(dir);
        final DriverInfo info = new DriverInfo() {
            public String getName() {
                return "Knob Box";
            }

            public String getVersion() {
                return "1.0";
            }

            public String getSupportAddress() {
                // An empty support address leaves the panel with only the Disable and Restart
                // buttons.
                return "";
            }

            public ExtensionDescriptor getDescriptor() {
                return null;
            }
        };
        final CrashPanel panel = new PadCrashPanel(new PreferenceStore("Knob Box"), info, new RuntimeException());
        assertEquals(Arrays.asList("Disable", "Restart"),
                Arrays.asList(panel.getButtons().get(0).getText(), panel.getButtons().get(1).getText()));
        assertEquals(2, panel.getButtons().size());
    }

    @Test
    void reportsTheCrashOfARunningExtension() throws Exception {
        ControllerExtensionTest.ensureAppContext(dir);
        final File folder = dir.resolve("Extensions").toFile();
        folder.mkdirs();
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(folder, "crash.jar")))) {
            jar.putNextEntry(new ZipEntry("META-INF/services/" + ControllerExtensionDefinition.class.getName()));
            // The service file names CrashingDefinition alone, so the folder yields exactly one
            // driver.
            jar.write(CrashingDefinition.class.getName().getBytes(StandardCharsets.UTF_8));
        }
        final ControllerRegistry registry =
                new ControllerRegistry(new JavaSoundMidiApi(), new LocalMidiProvider(), new MemoryGraphicsFactory());
        assertEquals(1, registry.start(folder).size());
        // The note-on makes the extension's callback throw, and the crash panel follows.
        JavaSoundMidiApi.sendToLoopback("Loopback Crash In", 0x90, 60, 100);

        assertTrue(waitFor(() -> panelOf("Crasher") != null), "the crash panel is shown");
        final CrashPanel panel = panelOf("Crasher");
        final List<File> before = list(AppContext.get().getReportsDir());
        // Button 2 is Submit, since CrashingDefinition gives a support address.
        panel.getButtons().get(2).press();
        final List<File> written = list(AppContext.get().getReportsDir());
        written.removeAll(before);
        final String report = new String(Files.readAllBytes(written.get(0).toPath()), StandardCharsets.UTF_8);
        assertTrue(report.contains("Subject: Crasher 1.0 crashed"), report);
        assertTrue(report.contains("IllegalStateException: crashed on 60"), report);
        registry.stopAll();
    }

    private static List<File> list(final File folder) {
        // listFiles returns null when the folder is missing or cannot be read, which counts as
        // empty; the result is copied into an ArrayList so callers can removeAll on it.
        final File[] files = folder.listFiles();
        return new ArrayList<>(files == null ? List.of() : Arrays.asList(files));
    }
}
