/*
 * Checks that a device browser's preset session, once an extension starts browsing, reports the
 * library's presets and folders and follows a folder chosen in the library session. The test
 * writes three preset files in two folders and waits until the library lists both folders. It then
 * starts an extension on the loopback MIDI ports and attaches a project with one instrument track.
 * A MIDI message makes the extension call startBrowsing, and its observers push "presets N" and
 * "folders B" into a shared queue that the test drains with awaitSeen.
 */
package unnamed;

import com.drarovan.extension.controller.ControllerExtension;
import com.drarovan.extension.controller.api.Browser;
import com.drarovan.extension.controller.api.ControllerHost;
import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.document.file.ProjectDirectory;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.jupiter.api.Test;

/**
 * While an extension's device browser has a browsing open, its preset session is the library's presets session
 * (the one the browser panels show): it counts the library's presets, its category column is the session's folders,
 * and it follows the folder chosen in the browser.
 */
class BrowsingSessionTest extends ExtensionTestBase {

    public static class PresetsDefinition extends ControllerExtensionTest.EchoDefinition {
        /**
         * Static, so the observers registered inside the extension instance and the test method
         * use the same queue.
         */
        static final BlockingQueue<String> SEEN = new LinkedBlockingQueue<>();

        @Override
        public ControllerExtension createInstance(ControllerHost host) {
            return new InitExtension(this, host) {
                @Override
                public void init() {
                    // The browser must exist before the MIDI callback below is set, because the
                    // callback starts browsing on it.
                    final Browser browser = getHost().getProject().getRootTrackGroup()
                            .createMainTrackBank(1, 0, 0, false).getItemAt(0).createDeviceBrowser(1, 1);
                    browser.getPresetSession().getHitCount().addValueObserver(count -> SEEN.add("presets " + count));
                    browser.getPresetSession().getCategoryFilter().exists().addValueObserver(on -> SEEN.add("folders " + on));
                    // Every incoming message opens the browsing session, whatever its status or
                    // data bytes are. After that, the hit-count and category observers report what
                    // the session holds.
                    getMidiInPort(0).setMidiCallback((status, data1, data2) -> browser.startBrowsing());
                }
            };
        }
    }

    @Test
    void presetSessionListsTheLibraryFolder() throws Exception {
        Files.writeString(Files.createDirectories(dir.resolve("Library/Pads")).resolve("Warm Pad.preset"), "pad");
        Files.writeString(dir.resolve("Library/Pads/Soft Pad.preset"), "pad");
        Files.writeString(Files.createDirectories(dir.resolve("Library/Bass")).resolve("Deep Bass.preset"), "bass");
        final TestLibrary test = new TestLibrary(dir);
        final LibrarySession presets = (LibrarySession) test.library.getSession().presets();
        final long end = System.currentTimeMillis() + 10000;
        // The library scans files in the background. Waiting until its secondary section holds two
        // entries (Pads and Bass) keeps the later "presets 3" check from racing the scan. After
        // ten seconds the loop stops without failing, so a slow scan shows up as a missing value
        // in awaitSeen.
        while (test.onEventThread(() -> ((SectionSource) presets.getSecondarySection()).getEntries().size()) < 2
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        final BlockingQueue<String> seen = PresetsDefinition.SEEN;
        final ControllerRegistry registry = startOnLoopback("presets.jar", new PresetsDefinition(), "Loopback Presets");
        final ProjectDocument project = ProjectDocument.create(new ProjectDirectory(dir.resolve("Song").toFile()));
        project.rootFolder().addNode(NoteTrack.create(TrackType.INSTRUMENT));
        // Runs on the application's event thread, like the other project calls here.
        AppContext.get().asyncExec(() -> registry.setDocument(project));
        // Replaces the link opener with one that does nothing while the test runs. The finally
        // block sets it back to null.
        BrowserLauncher.setOpener((anchor, target) -> { });
        try {
            // A control change on channel 1. Its controller and value don't matter, because the
            // callback only starts browsing.
            JavaSoundMidiApi.sendToLoopback("Loopback Presets In", 0xB0, 2, 0);
            // Three presets in total: two in Pads and one in Bass. The category filter exists
            // because the session has folders.
            ChannelProxyTest.awaitSeen(seen, "presets 3", "folders true");
            test.onEventThread(() -> {
                // Choosing Pads narrows the library session to Warm Pad and Soft Pad, so the
                // browser's hit count follows it down to 2.
                presets.chooseFolder(dir.resolve("Library/Pads").toFile());
                return null;
            });
            ChannelProxyTest.awaitSeen(seen, "presets 2");
        } finally {
            BrowserLauncher.setOpener(null);
            registry.stopAll();
            test.stop();
        }
    }
}
