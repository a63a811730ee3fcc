/*
 * Loads controller extensions from a folder and runs one of them on loopback MIDI ports. The code
 * writes a jar whose service file lists two definition classes, one valid and one with a null id,
 * and ControllerRegistry.start turns the valid one into a driver and records the other as an
 * error. EchoDefinition's instances report their lifecycle and their input through the static
 * EVENTS queue. The test reads that queue and a port it opens on the echo output to follow
 * messages through a restart from the preferences and a final stop. The two static helpers create
 * and later quit an application context only when none is already running.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.extension.api.PlatformType;
import com.drarovan.extension.controller.AutoDetectionMidiPortNamesList;
import com.drarovan.extension.controller.ControllerExtension;
import com.drarovan.extension.controller.ControllerExtensionDefinition;
import com.drarovan.extension.controller.api.ControllerHost;
import com.drarovan.flt.app.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.jupiter.api.Test;

/** Load and validate extensions from the extensions folder; run one on MIDI ports. */
class ControllerExtensionTest extends ExtensionTestBase {

    /** Echoes each message of its input to its output with the second data byte raised by one. */
    public static class EchoDefinition extends ControllerExtensionDefinition {
        /**
         * The queue is static, so every instance and every test that uses these definitions shares
         * it; events stay queued until they are polled, and the tests read them in order: init,
         * input, exit.
         */
        static final BlockingQueue<String> EVENTS = new LinkedBlockingQueue<>();

        /**
         * A fixed, non-null id; NoIdDefinition overrides it with null to be refused.
         */
        @Override public UUID getId() { return UUID.fromString("3c5b2a43-9d3e-4c60-9d64-2f2a7d1f0a11"); }
        @Override public String getName() { return "Echo"; }
        @Override public String getAuthor() { return "Test"; }
        @Override public String getVersion() { return "1.0"; }
        @Override public String getHardwareVendor() { return "Test"; }
        @Override public String getHardwareModel() { return "Echo Box"; }
        @Override public int getRequiredAPIVersion() { return 12; }
        /**
         * One input and one output port, so the auto-detection list below must give exactly one
         * name of each.
         */
        @Override public int getNumMidiInPorts() { return 1; }
        @Override public int getNumMidiOutPorts() { return 1; }

        @Override
        public void listAutoDetectionMidiPortNames(AutoDetectionMidiPortNamesList list, PlatformType platformType) {
            // The driver reads from "Loopback Echo In" and writes to "Loopback Echo Out", the
            // names the test sends to and listens on.
            list.add(new String[] {"Loopback Echo In"}, new String[] {"Loopback Echo Out"});
        }

        @Override
        public ControllerExtension createInstance(ControllerHost host) {
            return new ControllerExtension(this, host) {
                @Override
                public void init() {
                    // Each short message is logged and then sent back with data2 one higher, so
                    // 144 60 100 arrives at the output as 144 60 101.
                    getMidiInPort(0).setMidiCallback((status, data1, data2) -> {
                        EVENTS.add("in " + status + " " + data1 + " " + data2);
                        getMidiOutPort(0).sendMidi(status, data1, data2 + 1);
                    });
                    // Sysex data is forwarded to the output unchanged.
                    getMidiInPort(0).setSysexCallback(data -> getMidiOutPort(0).sendSysex(data));
                    // "init" is queued only after both callbacks are set, so once the test reads
                    // it the input is ready for messages.
                    EVENTS.add("init");
                }

                @Override
                public void exit() {
                    EVENTS.add("exit");
                }

                @Override
                public void flush() {
                }
            };
        }
    }

    /** A definition without an id, which the program refuses. */
    public static class NoIdDefinition extends EchoDefinition {
        /**
         * With a null id, loading fails with a message containing "id cannot be null", which the
         * test asserts.
         */
        @Override public UUID getId() { return null; }
    }

    /**
     * This is static and shared across tests; it records whether this class made the current
     * context, so only such a context is quit.
     */
    private static boolean createdContext;

    /** Other tests may have an application context running; a context made here is quit after the test. */
    static void ensureAppContext(Path home) {
        // A context already running is reused as it is, and a new one gets the temporary folder as
        // its home.
        if (AppContext.get() == null) {
            AppContext.create(home.toFile());
            createdContext = true;
        }
    }

    static void quitAppContextIfCreated() throws InterruptedException {
        if (createdContext) {
            // The flag is cleared first, so a later ensureAppContext can create a fresh context;
            // awaitQuit then blocks until the quit has finished.
            createdContext = false;
            final AppContext context = AppContext.get();
            context.quit();
            context.awaitQuit();
        }
    }

    @Test
    void findsExtensionsAndRunsOneOnMidiPorts() throws Exception {
        ensureAppContext(dir);
        final File folder = dir.resolve("Extensions").toFile();
        folder.mkdirs();
        // The jar holds only the service file, and the classes it names are loaded from the test
        // classpath; the names are separated by newlines.
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(folder, "echo.jar")))) {
            jar.putNextEntry(new ZipEntry("META-INF/services/" + ControllerExtensionDefinition.class.getName()));
            jar.write((EchoDefinition.class.getName() + "\n" + NoIdDefinition.class.getName() + "\n")
                    .getBytes(StandardCharsets.UTF_8));
        }

        final JavaSoundMidiApi api = new JavaSoundMidiApi();
        final ControllerRegistry registry = new ControllerRegistry(api, new LocalMidiProvider(), new MemoryGraphicsFactory());
        // start scans the folder and returns the drivers it started, here one for the two listed
        // classes.
        final List<ControlSurfaceDriver> drivers = registry.start(folder);

        assertEquals(1, drivers.size());
        assertEquals("Echo", registry.getExtensions().get(0).getDescriptor().getName());
        assertEquals(1, registry.getErrors().size());
        assertTrue(registry.getErrors().get(0).getMessage().contains("id cannot be null"), registry.getErrors().get(0).getMessage());
        // poll returns null after five seconds, so a missing event fails the assertion instead of
        // blocking the test.
        assertEquals("init", EchoDefinition.EVENTS.poll(5, TimeUnit.SECONDS));

        final BlockingQueue<String> out = new LinkedBlockingQueue<>();
        // The test listens on the extension's output port to see what the extension echoes.
        api.openInPort("Loopback Echo Out", new MidiPortReceiver() {
            @Override
            public void receiveShortMessage(int status, int data1, int data2) {
                out.add(status + " " + data1 + " " + data2);
            }

            @Override
            public void receiveSysex(byte[] data) {
                out.add(NoteValueConverter.toHexString(data));
            }
        });
        // 0x90 is status 144, a note-on with note 60 and velocity 100.
        JavaSoundMidiApi.sendToLoopback("Loopback Echo In", 0x90, 60, 100);
        assertEquals("in 144 60 100", EchoDefinition.EVENTS.poll(5, TimeUnit.SECONDS));
        assertEquals("144 60 101", out.poll(5, TimeUnit.SECONDS));

        // the user interface restarts a controller through its preferences
        drivers.get(0).getPreferences().restart();
        // Restarting first stops the running instance, so its "exit" comes before the new
        // instance's "init".
        assertEquals("exit", EchoDefinition.EVENTS.poll(30, TimeUnit.SECONDS));
        assertEquals("init", EchoDefinition.EVENTS.poll(5, TimeUnit.SECONDS));
        // 0xB0 is status 176; controller 7 with value 1 comes back as value 2 from the restarted
        // instance.
        JavaSoundMidiApi.sendToLoopback("Loopback Echo In", 0xB0, 7, 1);
        assertEquals("in 176 7 1", EchoDefinition.EVENTS.poll(5, TimeUnit.SECONDS));
        assertEquals("176 7 2", out.poll(5, TimeUnit.SECONDS));

        // the restart hands the new driver to the registry on its own thread
        for (int i = 0; i < 200 && !registry.getDrivers().stream().anyMatch(d -> d != drivers.get(0)); i++) {
            Thread.sleep(50);
        }
        registry.stopAll();
        // The restarted instance reports its exit when stopAll stops it.
        assertEquals("exit", EchoDefinition.EVENTS.poll(30, TimeUnit.SECONDS));
    }
}
