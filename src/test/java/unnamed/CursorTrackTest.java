/*
 * Drives a controller extension over loopback MIDI ports and checks that its cursor track reports
 * the name of the selected track. The extension's init builds the cursor, puts each name report
 * into the static SEEN queue and maps two control-change messages to parent and first-child moves.
 * The test builds a project with a Drums folder holding Kick and a top-level Lead. It changes the
 * selection through the application's event thread and sends MIDI, then waits on SEEN for the
 * matching names.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertNull;

import com.drarovan.extension.api.PlatformType;
import com.drarovan.extension.controller.AutoDetectionMidiPortNamesList;
import com.drarovan.extension.controller.ControllerExtension;
import com.drarovan.extension.controller.api.ControllerHost;
import com.drarovan.extension.controller.api.CursorTrack;
import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.document.file.ProjectDirectory;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** An extension's cursor track follows the track the user selects, and moves to its group and back. */
class CursorTrackTest extends ExtensionTestBase {

    public static class CursorDefinition extends ControllerExtensionTest.EchoDefinition {
        /**
         * Static so that the test can read what the extension instance, which the host creates,
         * adds from its observers.
         */
        static final BlockingQueue<String> SEEN = new LinkedBlockingQueue<>();

        @Override
        public void listAutoDetectionMidiPortNames(AutoDetectionMidiPortNamesList list, PlatformType platformType) {
            list.add(new String[] {"Loopback Cursor In"}, new String[] {"Loopback Cursor Out"});
        }

        @Override
        public ControllerExtension createInstance(ControllerHost host) {
            return new InitExtension(this, host) {
                @Override
                public void init() {
                    final CursorTrack cursor = getHost().createCursorTrack("CursorTrack", "Cursor Track", 0, 0);
                    cursor.name().addValueObserver(name -> SEEN.add("name " + name));
                    getMidiInPort(0).setMidiCallback((status, data1, data2) -> {
                        // Status 0xB0 is a control change on MIDI channel 1. Controller 21 moves
                        // the cursor to the parent group and controller 22 to the first child. Any
                        // other message is ignored.
                        if (status == 0xB0 && data1 == 21) {
                            cursor.selectParent();
                        } else if (status == 0xB0 && data1 == 22) {
                            cursor.selectFirstChild();
                        }
                    });
                }
            };
        }
    }

    @Test
    void cursorTrackFollowsTheSelection() throws Exception {
        final BlockingQueue<String> seen = CursorDefinition.SEEN;
        final ControllerRegistry registry = startOnLoopback("cursor.jar", new CursorDefinition(), "Loopback Cursor");
        // Waits for the first name report, so the extension is running before a document is given
        // to it.
        ChannelProxyTest.awaitSeen(seen, "name ");

        final ProjectDocument project = ProjectDocument.create(new ProjectDirectory(dir.resolve("Song").toFile()));
        final FolderTrackSource drums = FolderTrackSource.create();
        final NoteTrack kick = NoteTrack.create(TrackType.AUDIO);
        final NoteTrack lead = NoteTrack.create(TrackType.INSTRUMENT);
        drums.setName("Drums");
        kick.setName("Kick");
        lead.setName("Lead");
        drums.addNode(kick);
        project.rootFolder().addNode(drums);
        project.rootFolder().addNode(lead);
        // The registry and the tracks are changed only inside AppContext.asyncExec, on the
        // program's event thread.
        AppContext.get().asyncExec(() -> registry.setDocument(project));

        AppContext.get().asyncExec(() -> lead.channel().select());
        ChannelProxyTest.awaitSeen(seen, "name Lead");
        AppContext.get().asyncExec(() -> kick.channel().select());
        ChannelProxyTest.awaitSeen(seen, "name Kick");

        // The value 127 is sent, but the callback looks only at status and controller number.
        // Kick's parent is the Drums folder.
        JavaSoundMidiApi.sendToLoopback("Loopback Cursor In", 0xB0, 21, 127);
        ChannelProxyTest.awaitSeen(seen, "name Drums");
        // Controller 22 goes back down to Drums' first child, Kick, so its name is reported again.
        JavaSoundMidiApi.sendToLoopback("Loopback Cursor In", 0xB0, 22, 127);
        ChannelProxyTest.awaitSeen(seen, "name Kick");

        // a track at the top level has no group to go to: the cursor stays on it
        AppContext.get().asyncExec(() -> lead.channel().select());
        ChannelProxyTest.awaitSeen(seen, "name Lead");
        JavaSoundMidiApi.sendToLoopback("Loopback Cursor In", 0xB0, 21, 127);
        // An empty poll after one second shows that no name change was reported for the parent
        // move.
        assertNull(seen.poll(1, TimeUnit.SECONDS));
        registry.stopAll();
    }
}
