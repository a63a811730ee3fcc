/*
 * Starts an extension whose MIDI callback maps incoming messages to actions: note on and off play
 * into track slot 0, CC64 toggles a note input's latch, CC7 sets volume and CC20 scrolls the bank.
 * Every observed track value is written to a shared queue as text. The test first waits for the
 * values the slot shows with no document, then opens a project with Bass and Lead. It sends
 * loopback MIDI and awaits each matching line, and finally reads the mixer volumes directly.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.extension.api.PlatformType;
import com.drarovan.extension.controller.AutoDetectionMidiPortNamesList;
import com.drarovan.extension.controller.ControllerExtension;
import com.drarovan.extension.controller.api.ControllerHost;
import com.drarovan.extension.controller.api.NoteLatch;
import com.drarovan.extension.controller.api.Track;
import com.drarovan.extension.controller.api.TrackBank;
import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.document.file.ProjectDirectory;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * An extension's track bank shows the project's tracks (with their monitor mode and pre-fader flag), scrolls over
 * them, plays notes into a track and sets a track's volume.
 */
class TrackBankTest extends ExtensionTestBase {

    /**
     * Other definitions reuse this one for its API version, so changing it also affects tests that
     * extend it.
     */
    public static class BankDefinition extends ControllerExtensionTest.EchoDefinition {
        static final BlockingQueue<String> SEEN = new LinkedBlockingQueue<>();

        /** The track's monitor mode is API 14. */
        @Override
        public int getRequiredAPIVersion() {
            return 14;
        }

        @Override
        public void listAutoDetectionMidiPortNames(AutoDetectionMidiPortNamesList list, PlatformType platformType) {
            list.add(new String[] {"Loopback Bank In"}, new String[] {"Loopback Bank Out"});
        }

        @Override
        public ControllerExtension createInstance(ControllerHost host) {
            return new InitExtension(this, host) {
                @Override
                public void init() {
                    // A bank one track wide, so each scroll moves slot 0 to the next track.
                    final TrackBank bank = getHost().getProject().getRootTrackGroup().createMainTrackBank(1, 0, 0, false);
                    final Track track = bank.getItemAt(0);
                    track.name().addValueObserver(name -> SEEN.add("name " + name));
                    track.mute().addValueObserver(mute -> SEEN.add("mute " + mute));
                    track.position().addValueObserver(position -> SEEN.add("position " + position));
                    track.monitorMode().addValueObserver(mode -> SEEN.add("monitor " + mode));
                    track.getIsPreFader().addValueObserver(preFader -> SEEN.add("pre-fader " + preFader));
                    // Playing notes are queued as comma-joined pitch/velocity pairs, so "notes "
                    // with nothing after it means no note is held.
                    track.playingNotes().addValueObserver(notes -> SEEN.add("notes " + Arrays.stream(notes)
                        .map(note -> note.pitch() + "/" + note.velocity()).collect(Collectors.joining(","))));
                    final NoteLatch latch = getMidiInPort(0).createNoteInput("Keys").noteLatch();
                    latch.isEnabled().addValueObserver(on -> SEEN.add("latch " + on));
                    // CC64 above 63 turns the latch on, note on (0x90) starts a note, note off
                    // (0x80) is forwarded as raw MIDI, CC7 scales 0..127 to 0..1 for volume, and
                    // CC20 sets the scroll position.
                    getMidiInPort(0).setMidiCallback((status, data1, data2) -> {
                        if (status == 0xB0 && data1 == 64) {
                            latch.isEnabled().set(data2 > 63);
                        } else if (status == 0x90) {
                            track.startNote(data1, data2);
                        } else if (status == 0x80) {
                            track.sendMidi(status, data1, data2);
                        } else if (status == 0xB0 && data1 == 7) {
                            track.volume().set(data2 / 127.0);
                        } else if (status == 0xB0 && data1 == 20) {
                            bank.scrollPosition().set(data2);
                        }
                    });
                }
            };
        }
    }

    @Test
    void bankShowsTheTracksOfTheProject() throws Exception {
        final BlockingQueue<String> seen = BankDefinition.SEEN;
        final ControllerRegistry registry = startOnLoopback("bank.jar", new BankDefinition(), "Loopback Bank");
        // With no document the slot is empty: blank name, position -1, monitor AUTO, not
        // pre-fader, no notes and latch off.
        ChannelProxyTest.awaitSeen(seen, "name ", "mute false", "position -1", "monitor AUTO", "pre-fader false", "notes ",
            "latch false");

        // the program's own project, as Application.open hands it to the controllers
        final ProjectDocument project = ProjectDocument.create(new ProjectDirectory(dir.resolve("Song").toFile()));
        final NoteTrack bass = NoteTrack.create(TrackType.AUDIO);
        final NoteTrack lead = NoteTrack.create(TrackType.INSTRUMENT);
        bass.setName("Bass");
        bass.setMonitorMode(MonitorMode2.OFF);
        bass.setPreFader(true);
        lead.setName("Lead");
        project.rootFolder().addNode(bass);
        project.rootFolder().addNode(lead);
        AppContext.get().asyncExec(() -> registry.setDocument(project));
        // Bass is slot 0 because it was added first, so its OFF monitor mode and pre-fader flag
        // show up.
        ChannelProxyTest.awaitSeen(seen, "name Bass", "position 0", "monitor OFF", "pre-fader true");

        // notes the extension plays into the track reach the track's note input, which shows them playing
        JavaSoundMidiApi.sendToLoopback("Loopback Bank In", 0x90, 60, 100);
        ChannelProxyTest.awaitSeen(seen, "notes 60/100");
        JavaSoundMidiApi.sendToLoopback("Loopback Bank In", 0x80, 60, 0);
        // The note off removes the note, so the list returns to empty.
        ChannelProxyTest.awaitSeen(seen, "notes ");
        // the note input's latch is the switch its note source keeps in the document
        JavaSoundMidiApi.sendToLoopback("Loopback Bank In", 0xB0, 64, 127);
        ChannelProxyTest.awaitSeen(seen, "latch true");

        AppContext.get().asyncExec(() -> bass.mixer().mute().setValue(true));
        // poll takes the next queued line, so "mute true" must be the very next value reported
        // after this change.
        assertEquals("mute true", seen.poll(5, TimeUnit.SECONDS));

        // scrolled by one, the bank's track is the second track of the project
        JavaSoundMidiApi.sendToLoopback("Loopback Bank In", 0xB0, 20, 1);
        // scrolling may show the slot empty for a moment, and its values come in any order
        ChannelProxyTest.awaitSeen(seen, "name Lead", "mute false", "position 1");

        // CC7 at 127 sends 127 / 127 = 1.0, which must appear on Lead's mixer as 6.0.
        JavaSoundMidiApi.sendToLoopback("Loopback Bank In", 0xB0, 7, 127);
        // The volume is set asynchronously, so this waits up to 100 × 20 ms before the check.
        for (int i = 0; i < 100 && lead.mixer().volume().value() != 6.0; ++i) {
            TimeUnit.MILLISECONDS.sleep(20);
        }
        assertEquals(6.0, lead.mixer().volume().value(), 1e-9);
        // Bass keeps 0.0 because the bank had already scrolled to Lead.
        assertEquals(0.0, bass.mixer().volume().value(), 1e-9);
        registry.stopAll();
    }
}
