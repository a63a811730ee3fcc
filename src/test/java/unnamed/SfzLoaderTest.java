/*
 * Writes SFZ text to a temporary Piano.sfz and checks what SfzLoader.load builds from it: the
 * instrument named after the file, its groups and its sample zones with keys, velocities, loops,
 * tuning and play mode. The other cases cover an opcode whose pair is missing, values that are not
 * numbers or note names, a path that is not a file, and an empty file.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Load an SFZ multisample. */
class SfzLoaderTest {
    @TempDir
    Path dir;

    /**
     * Every call writes the same file name, so each load sees only the latest text, and the
     * instrument name comes out as "Piano".
     */
    private File sfz(String text) throws IOException {
        final File file = dir.resolve("Piano.sfz").toFile();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    void loadsGroupsAndZones() throws Exception {
        // The second group has no group_label, the last region's tune opcode sits on a
        // continuation line followed by a comment, and sample names contain spaces that must stay
        // part of the value.
        final Instrument instrument = SfzLoader.load(sfz(
                "// two groups, three regions\n"
                        + "<control> default_path=samples\\\n"
                        + "<group> group_label=Soft lovel=1 hivel=63\n"
                        + "<region> sample=C3 soft.wav lokey=c2 hikey=b2 pitch_keycenter=42\n"
                        + "<region> sample=C4 soft.wav key=60 loop_mode=loop_continuous loop_start=100 loop_end=2000\n"
                        + "<group> lovel=64 hivel=100 seq_length=2\n"
                        + "<region> sample=C4 loud.wav lokey=48 hikey=120 loop_mode=loop_sustain loop_type=alternate\n"
                        + "  tune=-25 // comment after an opcode\n"));

        assertEquals("Piano", instrument.getName());
        assertEquals(2, instrument.getGroups().size());
        assertEquals("Soft", ((Group) instrument.getGroups().get(0)).getLabel());
        // An unlabelled group is named by its position counted from one, so the second group reads
        // "Group 2".
        assertEquals("Group 2", ((Group) instrument.getGroups().get(1)).getLabel());
        assertEquals(3, instrument.getRegions().size());

        final SampleZone low = (SampleZone) instrument.getRegions().get(0);
        // The default_path from the control header, ending in a backslash, is put before the
        // sample name and resolved against the folder holding the .sfz file.
        assertEquals(new File(dir.toFile(), "samples/C3 soft.wav"), low.getSample().toFile());
        // Note names count C-1 as 0, so c2 is 36 and b2 is 47.
        assertEquals(36, low.getLowKey());
        assertEquals(47, low.getHighKey());
        assertEquals(42, low.getRootKey());
        assertEquals(1, low.getLowVelocity());
        assertEquals(63, low.getHighVelocity());
        assertEquals(0, low.getGroup());
        // A region with no loop_mode opcode gets Envelope.OFF.
        assertEquals(Envelope.OFF, low.getLoopMode());

        final SampleZone mid = (SampleZone) instrument.getRegions().get(1);
        // key=60 sets both the low and the high key.
        assertEquals(60, mid.getLowKey());
        assertEquals(60, mid.getHighKey());
        assertEquals(Envelope.LOOP, mid.getLoopMode());
        assertEquals(100, mid.getLoopStart());
        assertEquals(2000, mid.getLoopEnd());

        final SampleZone loud = (SampleZone) instrument.getRegions().get(2);
        assertEquals(1, loud.getGroup());
        assertEquals(48, loud.getLowKey());
        assertEquals(120, loud.getHighKey());
        assertEquals(64, loud.getLowVelocity());
        assertEquals(100, loud.getHighVelocity());
        // loop_sustain with loop_type=alternate becomes PING_PONG, while loop_continuous above
        // becomes LOOP.
        assertEquals(Envelope.PING_PONG, loud.getLoopMode());
        // tune is in cents, so -25 becomes -0.25 semitones.
        assertEquals(-0.25, loud.getTuning(), 1e-9);
        // seq_length=2 on the group makes its region ROUND_ROBIN.
        assertEquals(PlayMode.ROUND_ROBIN, loud.getPlayMode());
    }

    @Test
    void loadsCrossfadeInWithoutItsLowerBound() throws Exception {
        // xfin_hikey and xfin_hivel are given without their lo partners, and the region still
        // loads.
        assertEquals(1, SfzLoader.load(sfz("<region> sample=a.wav xfin_hikey=60 xfin_hivel=20\n")).getRegions().size());
    }

    @Test
    void rejectsBadNumbersAndRootFiles() throws Exception {
        // A velocity that is not a number and a key that is not a valid note name must both fail
        // as IOException, and so must loading the root directory.
        assertThrows(IOException.class, () -> SfzLoader.load(sfz("<region> sample=a.wav lovel=loud\n")));
        assertThrows(IOException.class, () -> SfzLoader.load(sfz("<region> sample=a.wav key=h2\n")));
        assertThrows(IOException.class, () -> SfzLoader.load(new File("/")));
        assertTrue(SfzLoader.load(sfz("")).getRegions().isEmpty());
    }
}
