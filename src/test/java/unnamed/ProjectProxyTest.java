/*
 * Starts a controller extension on a loopback MIDI port pair and watches the project's root group
 * name and its soloed flag through observers. Then sets a test document and drives it with MIDI: a
 * note on key 0 unsolos all tracks and CC 7 sets the cue volume. Each observer writes a line into
 * a static queue, which the test reads in the order the changes occur.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.extension.api.PlatformType;
import com.drarovan.extension.controller.AutoDetectionMidiPortNamesList;
import com.drarovan.extension.controller.ControllerExtension;
import com.drarovan.extension.controller.api.ControllerHost;
import com.drarovan.extension.controller.api.Project;
import com.drarovan.flt.app.AppContext;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** Through the project proxy: the root group, "has soloed tracks", unsolo all; CC 7 moves the cue volume. */
class ProjectProxyTest extends ExtensionTestBase {

    public static class ProjectDefinition extends ControllerExtensionTest.EchoDefinition {
        /**
         * Static so the test can read what the extension instance, created by the registry,
         * writes; the queue lives for the whole run.
         */
        static final BlockingQueue<String> SEEN = new LinkedBlockingQueue<>();

        @Override
        public void listAutoDetectionMidiPortNames(AutoDetectionMidiPortNamesList list, PlatformType platformType) {
            list.add(new String[] {"Loopback Project In"}, new String[] {"Loopback Project Out"});
        }

        @Override
        public ControllerExtension createInstance(ControllerHost host) {
            return new InitExtension(this, host) {
                @Override
                public void init() {
                    final Project project = getHost().getProject();
                    project.getRootTrackGroup().name().addValueObserver(name -> SEEN.add("root " + name));
                    project.hasSoloedTracks().addValueObserver(soloed -> SEEN.add("soloed " + soloed));
                    // 0xB0 and 0x90 are a MIDI control change and a note on on the first channel;
                    // data2 / 127.0 maps 0..127 onto 0..1, so 127 gives 1.0.
                    getMidiInPort(0).setMidiCallback((status, data1, data2) -> {
                        if (status == 0xB0 && data1 == 7) {
                            project.cueVolume().set(data2 / 127.0);
                        } else if (status == 0x90 && data1 == 0) {
                            project.unsoloAll();
                        }
                    });
                }
            };
        }
    }

    @Test
    void extensionDrivesTheProject() throws Exception {
        final BlockingQueue<String> seen = ProjectDefinition.SEEN;
        final ControllerRegistry registry = startOnLoopback("project.jar", new ProjectDefinition(), "Loopback Project");
        // Before any document is set, the root name is empty and no track is soloed.
        assertEquals("root ", seen.poll(5, TimeUnit.SECONDS));
        assertEquals("soloed false", seen.poll(5, TimeUnit.SECONDS));

        final ChannelProxyTest.Project project = new ChannelProxyTest.Project();
        final ChannelProxyTest.Track track = new ChannelProxyTest.Track();
        project.root.tracks.add(track);
        // The document is swapped in on the application thread, after which the root name observer
        // reports "Project".
        AppContext.get().asyncExec(() -> registry.setDocument(project));
        assertEquals("root Project", seen.poll(5, TimeUnit.SECONDS));

        AppContext.get().asyncExec(() -> {
            // Both flags are set by hand on the test objects, and the observer reports the group's
            // flag.
            track.solo.setBoolValue(true);
            project.root.hasSoloed.setBoolValue(true);
        });
        assertEquals("soloed true", seen.poll(5, TimeUnit.SECONDS));
        // A note on key 0 with velocity 100 calls unsoloAll, which must clear both the reported
        // flag and the track's own solo.
        JavaSoundMidiApi.sendToLoopback("Loopback Project In", 0x90, 0, 100);
        assertEquals("soloed false", seen.poll(5, TimeUnit.SECONDS));
        assertEquals(false, track.solo.getBoolValue());

        JavaSoundMidiApi.sendToLoopback("Loopback Project In", 0xB0, 7, 127);
        // CC 7 at 127 sets the normalised value 1.0, which the test project must show as a cue
        // volume of 6.0; it arrives asynchronously, so this polls up to 100 times 20 ms.
        for (int i = 0; i < 100 && project.cueVolume.getCurrentValue() != 6.0; ++i) {
            TimeUnit.MILLISECONDS.sleep(20);
        }
        assertEquals(6.0, project.cueVolume.getCurrentValue(), 1e-9);
        registry.stopAll();
    }
}
