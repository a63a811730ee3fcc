/*
 * Runs an extension that adds a note input as a note source to bank slot 0 before any project
 * exists, and removes it again when CC20 arrives. The test then opens a project with one
 * instrument track and sends a note on, which must show as playing. After CC20 the held note must
 * stop, and a later note must not reach the track's note input. The document is cleared before the
 * extension is stopped.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.extension.api.PlatformType;
import com.drarovan.extension.controller.AutoDetectionMidiPortNamesList;
import com.drarovan.extension.controller.ControllerExtension;
import com.drarovan.extension.controller.api.ControllerHost;
import com.drarovan.extension.controller.api.NoteInput;
import com.drarovan.extension.controller.api.Track;
import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.document.file.ProjectDirectory;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * A note input an extension adds to a track as a note source before a project is open plays the notes of its in
 * port into that track of the project opened later, until the extension removes it.
 */
class TrackNoteSourceTest extends ExtensionTestBase {

    /**
     * Extending BankDefinition keeps its required API version of 14 but replaces the ports and the
     * extension.
     */
    public static class SourceDefinition extends TrackBankTest.BankDefinition {
        static final BlockingQueue<String> SEEN = new LinkedBlockingQueue<>();

        @Override
        public void listAutoDetectionMidiPortNames(AutoDetectionMidiPortNamesList list, PlatformType platformType) {
            list.add(new String[] {"Loopback Source In"}, new String[] {"Loopback Source Out"});
        }

        @Override
        public ControllerExtension createInstance(ControllerHost host) {
            return new InitExtension(this, host) {
                @Override
                public void init() {
                    final Track track = getHost().getProject().getRootTrackGroup().createMainTrackBank(1, 0, 0, false)
                        .getItemAt(0);
                    final NoteInput keys = getMidiInPort(0).createNoteInput("Keys");
                    // The source is added while the slot is still empty, so it must be applied to
                    // whichever track the slot shows once a project is set.
                    track.addNoteSource(keys);
                    track.playingNotes().addValueObserver(notes -> SEEN.add("notes " + Arrays.stream(notes)
                        .map(note -> note.pitch() + "/" + note.velocity()).collect(Collectors.joining(","))));
                    getMidiInPort(0).setMidiCallback((status, data1, data2) -> {
                        // Only CC20 is handled, and removal is its only effect.
                        if (status == 0xB0 && data1 == 20) {
                            track.removeNoteSource(keys);
                        }
                    });
                }
            };
        }
    }

    @Test
    void noteSourcePlaysIntoTheTrackUntilRemoved() throws Exception {
        final BlockingQueue<String> seen = SourceDefinition.SEEN;
        final ControllerRegistry registry = startOnLoopback("source.jar", new SourceDefinition(), "Loopback Source");
        ChannelProxyTest.awaitSeen(seen, "notes ");

        final ProjectDocument project = ProjectDocument.create(new ProjectDirectory(dir.resolve("Song").toFile()));
        final NoteTrack lead = NoteTrack.create(TrackType.INSTRUMENT);
        project.rootFolder().addNode(lead);
        final AppContext context = AppContext.get();
        // Unlike posting with asyncExec, this waits until the document is set, so the note sent
        // next finds the track.
        onEventThread(context, () -> {
            registry.setDocument(project);
            return null;
        });

        JavaSoundMidiApi.sendToLoopback("Loopback Source In", 0x90, 60, 100);
        ChannelProxyTest.awaitSeen(seen, "notes 60/100");
        // removed, the source stops the note it holds on the track and plays no more into it
        JavaSoundMidiApi.sendToLoopback("Loopback Source In", 0xB0, 20, 0);
        // Removing the source also ends the note it held, so the slot reports no notes again.
        ChannelProxyTest.awaitSeen(seen, "notes ");
        JavaSoundMidiApi.sendToLoopback("Loopback Source In", 0x90, 62, 100);
        // A note sent after removal must not reach the track; its note input is read on the event
        // thread.
        assertEquals(List.of(), onEventThread(context, () -> lead.noteInput().playingNotes()));

        // The document is cleared on the event thread before the extension is stopped.
        onEventThread(context, () -> {
            registry.setDocument(null);
            return null;
        });
        registry.stopAll();
    }
}
