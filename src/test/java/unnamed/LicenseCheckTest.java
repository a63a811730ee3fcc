/*
 * Checks that the licence code refuses activation. A manager created over a temporary folder is
 * not activated, refuses to start a trial with a ServiceException, and rejects and deletes a
 * licence file it is asked to install. A LicenseReader throws for every file built here, and
 * whether a format error is fatal depends on the magic and the version.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The licence check stays in force: licence files are refused, the trial is refused by the server stand-in. */
class LicenseCheckTest {
    @TempDir
    Path dir;

    /**
     * Writes the magic bytes and a short version, then length-prefixed zero-filled blocks of 16,
     * 32 and 32 bytes. The middle block has an int length and the others a short. When complete is
     * set, a final 256-byte block follows.
     */
    private static byte[] licenseFile(final int version, final boolean complete) throws IOException {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(bytes);
        out.write(LicenseReader.magicBytes);
        out.writeShort(version);
        out.writeShort(16);
        out.write(new byte[16]);
        out.writeInt(32);
        out.write(new byte[32]);
        out.writeShort(32);
        out.write(new byte[32]);
        if (complete) {
            out.writeShort(256);
            out.write(new byte[256]);
        }
        return bytes.toByteArray();
    }

    @Test
    void notActivatedAndTrialRefused() throws Exception {
        // A task host that ignores task start and finish.
        final TaskHost host = new TaskHost() {
            public void taskStarted(final BackgroundTask task) {
            }

            public void taskFinished(final BackgroundTask task) {
            }
        };
        final ActivationManager activation = LicenseCheck.createManager(dir.toFile(), host);
        // The state is brought up to date before isActivated is asked.
        activation.updateState();
        assertFalse(activation.isActivated());
        assertThrows(ServiceException.class, activation::startTrial);

        final File file = dir.resolve("license.lic").toFile();
        Files.write(file.toPath(), licenseFile(6, true));
        assertThrows(LicenseException.class, () -> activation.installActivationFile(file));
        // The refused file has been removed from the folder.
        assertFalse(file.exists());
        assertFalse(activation.isActivated());
    }

    @Test
    void readerRefusesEveryFile() throws Exception {
        final LicenseReader reader = new LicenseReader();
        // right magic and version: the empty key refuses it
        assertThrows(LicenseException.class, () -> reader.read(licenseFile(6, true)));
        // A file without the final 256-byte block is refused as well.
        assertThrows(LicenseException.class, () -> reader.read(licenseFile(6, false)));
        assertThrows(LicenseException.class, () -> reader.read(null));
        // Version 5 gives a fatal format error, and version 7 a non-fatal one.
        assertTrue(assertThrows(LicenseFormatException.class, () -> reader.read(licenseFile(5, true))).isFatal());
        assertFalse(assertThrows(LicenseFormatException.class, () -> reader.read(licenseFile(7, true))).isFatal());
        final byte[] wrongMagic = licenseFile(6, true);
        // Changing only the first magic byte makes the format error fatal.
        wrongMagic[0] = 0;
        assertTrue(assertThrows(LicenseFormatException.class, () -> reader.read(wrongMagic)).isFatal());
    }
}
