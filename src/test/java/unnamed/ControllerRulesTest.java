/*
 * Covers the rules applied to controller extensions: port names that must match port counts,
 * drivers stopped when an extension throws, extension settings shown in the preferences, and note
 * inputs that consume notes. The definitions extend EchoDefinition or FailingDefinition and
 * override createInstance with an InitExtension whose init sets up a single behaviour. Tests
 * either build an ExtensionHandle and call startDriver with explicit port names, or use
 * startOnLoopback. Each definition reports through its own static queue, and each test that starts
 * drivers makes sure an application context exists first and stops its registry at the end.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.extension.api.PlatformType;
import com.drarovan.extension.controller.AutoDetectionMidiPortNamesList;
import com.drarovan.extension.controller.ControllerExtension;
import com.drarovan.extension.controller.api.ControllerHost;
import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.prefs.EnumPref;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** The rules controller drivers rest on: definitions, failing extensions, settings, note inputs. */
class ControllerRulesTest extends ExtensionTestBase {

    /** Names two input ports for its one input port. */
    public static class TwoNamesDefinition extends ControllerExtensionTest.EchoDefinition {
        /**
         * EchoDefinition declares one input port, but this names two input ports and one output
         * port, which the ExtensionHandle constructor refuses.
         */
        @Override
        public void listAutoDetectionMidiPortNames(AutoDetectionMidiPortNamesList list, PlatformType platformType) {
            list.add(new String[] {"A", "B"}, new String[] {"C"});
        }
    }

    /** Throws from its MIDI callback. */
    public static class FailingDefinition extends ControllerExtensionTest.EchoDefinition {
        @Override
        public void listAutoDetectionMidiPortNames(AutoDetectionMidiPortNamesList list, PlatformType platformType) {
            // SettingsDefinition and KeysDefinition inherit these port names, which is why every
            // test here sends to "Loopback Fail In".
            list.add(new String[] {"Loopback Fail In"}, new String[] {"Loopback Fail Out"});
        }

        @Override
        public ControllerExtension createInstance(ControllerHost host) {
            return new InitExtension(this, host) {
                @Override
                public void init() {
                    // Every short message throws, which the registry answers by stopping the
                    // driver.
                    getMidiInPort(0).setMidiCallback((status, data1, data2) -> {
                        throw new IllegalStateException("broken script");
                    });
                }
            };
        }
    }

    /** Shows a "Mode" setting in the preferences and reports its values. */
    public static class SettingsDefinition extends FailingDefinition {
        /**
         * A static queue, so its values carry over between instances until they are polled.
         */
        static final BlockingQueue<String> MODES = new LinkedBlockingQueue<>();

        @Override
        public ControllerExtension createInstance(ControllerHost host) {
            return new InitExtension(this, host) {
                @Override
                public void init() {
                    // The observer reports the starting value, "Mixer", when init runs, and then
                    // each change made in the preferences.
                    getHost().getPreferences().getEnumSetting("Mode", "General", new String[] {"Mixer", "Device"}, "Mixer")
                            .addValueObserver(mode -> MODES.add(mode));
                }
            };
        }
    }

    /** Takes notes through a note input that consumes them; reports the other messages. */
    public static class KeysDefinition extends FailingDefinition {
        static final BlockingQueue<String> SEEN = new LinkedBlockingQueue<>();

        @Override
        public ControllerExtension createInstance(ControllerHost host) {
            return new InitExtension(this, host) {
                @Override
                public void init() {
                    // The masks are hex patterns for status and data bytes with "?" as a wildcard;
                    // a 0x90 note-on matches the first, and consumed events are kept from the
                    // callback below.
                    getMidiInPort(0).createNoteInput("Keys", "9?????", "8?????").setShouldConsumeEvents(true);
                    // The callback sees only messages that the note input did not consume.
                    getMidiInPort(0).setMidiCallback((status, data1, data2) -> SEEN.add(status + " " + data1));
                }
            };
        }
    }

    @Test
    void portNamesMustMatchThePortCount() {
        // The count check runs in the ExtensionHandle constructor, before any driver is started.
        final ExtensionException error = assertThrows(ExtensionException.class, () -> new ExtensionHandle(
                new VfsFile(new File("two.jar")), dir.toFile(), new TwoNamesDefinition(), PlatformType.LINUX));
        assertTrue(error.getMessage().contains("Expected 1 MIDI input port names"), error.getMessage());
    }

    @Test
    void anExtensionThatThrowsIsStopped() throws Exception {
        ControllerExtensionTest.ensureAppContext(dir);
        final ControllerRegistry registry = new ControllerRegistry(new JavaSoundMidiApi(), new LocalMidiProvider(), new MemoryGraphicsFactory());
        final ExtensionHandle handle = new ExtensionHandle(new VfsFile(new File("fail.jar")), dir.toFile(),
                new FailingDefinition(), PlatformType.LINUX);
        final ControlSurfaceDriver driver = registry.startDriver(handle, new String[] {"Loopback Fail In"},
                new String[] {"Loopback Fail Out"});
        assertTrue(driver.getInstance() != null);

        JavaSoundMidiApi.sendToLoopback("Loopback Fail In", 0x90, 60, 100);
        // This waits up to 100 × 20 ms, two seconds, for the driver to drop its instance after the
        // callback throws.
        for (int i = 0; i < 100 && driver.getInstance() != null; ++i) {
            TimeUnit.MILLISECONDS.sleep(20);
        }
        assertNull(driver.getInstance());
        registry.stopAll();
    }

    @Test
    void extensionSettingsAreChangedInThePreferences() throws Exception {
        ControllerExtensionTest.ensureAppContext(dir);
        final ControllerRegistry registry = new ControllerRegistry(new JavaSoundMidiApi(), new LocalMidiProvider(), new MemoryGraphicsFactory());
        final ControlSurfaceDriver driver = registry.startDriver(new ExtensionHandle(new VfsFile(new File("settings.jar")),
                dir.toFile(), new SettingsDefinition(), PlatformType.LINUX), new String[] {"Loopback Fail In"}, new String[] {"Loopback Fail Out"});
        // The first value reported is the default, sent while init runs.
        assertEquals("Mixer", SettingsDefinition.MODES.poll(5, TimeUnit.SECONDS));

        final CompletableFuture<EnumPref> mode = new CompletableFuture<>();
        // Both tasks run on the application's event thread, and the second one joins on the
        // preference that the first one found before setting it to "Device".
        AppContext.get().asyncExec(() -> mode.complete(
                (EnumPref) driver.getPreferences().findPref("General", "Mode")));
        AppContext.get().asyncExec(() -> mode.join().getValueTarget().setValue("Device"));
        assertEquals("Device", SettingsDefinition.MODES.poll(5, TimeUnit.SECONDS));
        // "Clip" is not one of the setting's values, so setValue throws; the future is already
        // complete, so get returns at once here on the test thread.
        assertThrows(ParameterException.class, () -> mode.get().getValueTarget().setValue("Clip"));
        registry.stopAll();
    }

    @Test
    void noteInputsThatConsumeKeepNotesFromTheExtension() throws Exception {
        ControllerExtensionTest.ensureAppContext(dir);
        final BlockingQueue<String> hooked = new LinkedBlockingQueue<>();
        // The hook sees each short event before dispatch, along with whether a note input filtered
        // it out.
        AppContext.get().asyncExec(() -> ControlSurfaceDriver.setMidiHook(new MidiHook() {
            @Override public void beforeDispatch(com.drarovan.flt.control_surface.proxy.MidiInPort port, ShortMidiEvent event, boolean filtered) {
                hooked.add(event + " " + filtered);
            }

            @Override public void afterDispatch() { }
        }));
        final ControllerRegistry registry = startOnLoopback("keys.jar", new KeysDefinition(), "Loopback Fail");
        JavaSoundMidiApi.sendToLoopback("Loopback Fail In", 0x90, 60, 100);
        JavaSoundMidiApi.sendToLoopback("Loopback Fail In", 0xB0, 64, 127);
        // Events print as status, data1 and data2 in hex: 903c64 is note-on 60 at velocity 100 and
        // is filtered, while b0407f is CC 64 at 127 and is not.
        assertEquals("903c64 true", hooked.poll(5, TimeUnit.SECONDS));
        assertEquals("b0407f false", hooked.poll(5, TimeUnit.SECONDS));
        // Only the control change, status 176 and controller 64, reaches the extension, and the
        // note never does.
        assertEquals("176 64", KeysDefinition.SEEN.poll(5, TimeUnit.SECONDS));
        assertTrue(KeysDefinition.SEEN.isEmpty());
        // The hook is set through a static call, so it is cleared here to stop it from seeing
        // other drivers' MIDI.
        AppContext.get().asyncExec(() -> ControlSurfaceDriver.setMidiHook(null));
        registry.stopAll();
    }
}
