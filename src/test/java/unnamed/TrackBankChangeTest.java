/*
 * Starts an extension on its own loopback ports that watches the name of slot 0 in a one-track
 * bank. It then hands the registry a project holding "Bass" and inserts "Keys" at index 0. The
 * checks expect the bank slot to report Bass first and then Keys, which shows that an insertion in
 * front shifts what the bank shows.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.extension.api.PlatformType;
import com.drarovan.extension.controller.AutoDetectionMidiPortNamesList;
import com.drarovan.extension.controller.ControllerExtension;
import com.drarovan.extension.controller.api.ControllerHost;
import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.document.file.ProjectDirectory;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** A track put into the project while an extension's bank shows it moves the bank's tracks on. */
class TrackBankChangeTest extends ExtensionTestBase {

    /**
     * Its own loopback names keep these ports apart from those of the other extension tests.
     */
    public static class FirstTrackDefinition extends ControllerExtensionTest.EchoDefinition {
        /**
         * Static because the host creates the extension instance itself, so the test can only read
         * the observer's output through this shared queue.
         */
        static final BlockingQueue<String> SEEN = new LinkedBlockingQueue<>();

        @Override
        public void listAutoDetectionMidiPortNames(AutoDetectionMidiPortNamesList list, PlatformType platformType) {
            list.add(new String[] {"Loopback First In"}, new String[] {"Loopback First Out"});
        }

        @Override
        public ControllerExtension createInstance(ControllerHost host) {
            return new InitExtension(this, host) {
                @Override
                public void init() {
                    // The bank holds one track, no sends and no scenes, and every name of slot 0
                    // is queued with a "name " prefix.
                    getHost().getProject().getRootTrackGroup().createMainTrackBank(1, 0, 0, false).getItemAt(0)
                            .name().addValueObserver(name -> SEEN.add("name " + name));
                }
            };
        }
    }

    @Test
    void aTrackAddedInFrontShowsInTheBank() throws Exception {
        final BlockingQueue<String> seen = FirstTrackDefinition.SEEN;
        final ControllerRegistry registry = startOnLoopback("first.jar", new FirstTrackDefinition(), "Loopback First");
        // No document is set yet, so the slot first reports an empty name.
        assertEquals("name ", seen.poll(5, TimeUnit.SECONDS));

        final ProjectDocument project = ProjectDocument.create(new ProjectDirectory(dir.resolve("Song").toFile()));
        final NoteTrack bass = NoteTrack.create(TrackType.AUDIO);
        bass.setName("Bass");
        project.rootFolder().addNode(bass);
        // setDocument is posted to the context's thread rather than called from the test thread.
        AppContext.get().asyncExec(() -> registry.setDocument(project));
        ChannelProxyTest.awaitSeen(seen, "name Bass");

        final NoteTrack keys = NoteTrack.create(TrackType.INSTRUMENT);
        keys.setName("Keys");
        // Inserting at index 0 puts Keys in front of Bass, so bank slot 0 must now report Keys.
        AppContext.get().asyncExec(() -> project.rootFolder().addTracks(List.of(keys), 0, false, null));
        ChannelProxyTest.awaitSeen(seen, "name Keys");
        // Stops the extension so its loopback ports are free for later tests.
        registry.stopAll();
    }
}
