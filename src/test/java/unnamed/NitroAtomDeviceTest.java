/*
 * Runs Nitro atom devices against a program cache whose root is a temporary folder. Each test
 * attaches a device to a new project, and the device's output path changes when a property or the
 * sample rate changes. Set-up and tear-down put the cache's static version and the global root
 * directory back as they were. A broken source must leave the device with an error, no ports and
 * no program.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A Nitro atom device compiles its code through the program cache into its ports and parameters. */
class NitroAtomDeviceTest {
    @TempDir
    File dir;

    /**
     * Root directory from before the test, put back after it.
     */
    private File oldRoot;
    private Field version;
    /**
     * True only when this set-up filled in a missing version, so tear-down clears only what it
     * set.
     */
    private boolean versionSet;

    @BeforeEach
    void cacheInTempDir() throws Exception {
        // Reads the private static version by reflection, so a version that is already set is left
        // alone.
        version = NitroProgramCache.class.getDeclaredField("version");
        version.setAccessible(true);
        if (version.get(null) == null) {
            NitroProgramCache.setVersion("test-1");
            versionSet = true;
        }
        oldRoot = FileRoots.rootDirectory();
        // Points the file roots at the temporary folder for the length of the test.
        FileRoots.setRootDirectory(dir);
    }

    @AfterEach
    void restoreRoot() throws Exception {
        FileRoots.setRootDirectory(oldRoot);
        if (versionSet) {
            version.set(null, null);
        }
    }

    @Test
    void tanhPresetCompilesAndRecompilesOnItsProperty() throws Exception {
        final TanhAtomPreset preset = new TanhAtomPreset();
        // For id 345 the preset accepts timestamp 1598352383999 but not 1598352384000, so its
        // bound lies between those two values.
        assertTrue(preset.handles(345, 1598352383999L));
        assertFalse(preset.handles(345, 1598352384000L));

        final NitroAtomDevice device = preset.create(null);
        // The checks below run only after the device is attached to a new project.
        device.attachTo(Project2.newProject());

        assertFalse(device.hasError());
        assertEquals("Nitro Atom", device.getTypeName());
        assertEquals(List.of("in"), names(device.getInputPorts()));
        assertEquals(List.of("out"), names(device.getOutputPorts()));
        assertInstanceOf(AudioPort.class, device.getInputPorts().get(0));
        final DoubleParameter drive = (DoubleParameter) device.getParameter(0);
        assertEquals("drive", drive.getKey());
        assertEquals(1.0, drive.getValue(), 1e-9);
        final String first = device.getOutputPath();
        assertTrue(new File(first).isFile(), first);

        drive.setValue(0.25);
        // Changing drive gives a new output path, and the new file holds the value as a double
        // constant, as the message names.
        assertNotEquals(first, device.getOutputPath());
        // ISO-8859-1 maps each byte to one char, so the file can be searched as text whatever
        // bytes it holds.
        final String ir = Files.readString(new File(device.getOutputPath()).toPath(), StandardCharsets.ISO_8859_1);
        assertTrue(ir.contains("fmul fast float") && ir.contains("0x3fd0000000000000"), "drive 0.25 is compiled in");
        assertEquals(1, device.getParameterCount());
        // After the recompile there is still a single parameter, and the device state must still
        // validate.
        device.validateState();
    }

    @Test
    void projectSampleRateChangeCompilesAgainForIt() throws Exception {
        final NitroAtomDevice device = new TanhAtomPreset().create(null);
        final Project2 project = Project2.newProject();
        device.attachTo(project);
        final String at44100 = device.getOutputPath();

        project.setAudioSettings(new AudioSettings(48000, 128));
        final String at48000 = device.getOutputPath();
        assertNotEquals(at44100, at48000);
        assertFalse(device.hasError());

        // Once the device is detached, a sample-rate change no longer recompiles it, so the path
        // stays the 48000 one.
        device.detach();
        project.setAudioSettings(new AudioSettings(96000, 128));
        assertEquals(at48000, device.getOutputPath());
    }

    @Test
    void syntaxErrorLeavesNoProgramAndIsReported() throws Exception {
        final File source = new File(dir, "broken.nitro");
        Files.writeString(source.toPath(), "component C\n{\n    process\n    {\n        i32 x = 1 +;\n    }\n}\n");
        final NitroAtomDevice device = NitroAtomDevice.loadFromFile(source);
        final List messages = new ArrayList();
        // The handler is set before attaching, so the compile error raised on attach reaches the
        // list.
        device.setErrorHandler(messages::add);
        device.attachTo(Project2.newProject());

        assertTrue(device.hasError());
        assertFalse(device.isActive());
        assertEquals("", device.getOutputPath());
        assertTrue(device.getInputPorts().isEmpty() && device.getOutputPorts().isEmpty());
        assertFalse(messages.isEmpty());
        assertTrue(messages.get(0).toString().contains(":5:"), messages.get(0).toString());
    }

    private static List<String> names(final List ports) {
        final List<String> names = new ArrayList<>();
        for (final Object port : ports) {
            names.add(((Port) port).getName());
        }
        return names;
    }
}
