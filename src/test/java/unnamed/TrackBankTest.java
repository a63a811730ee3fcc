package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.extension.api.PlatformType;
import com.drarovan.extension.controller.AutoDetectionMidiPortNamesList;
import com.drarovan.extension.controller.ControllerExtension;
import com.drarovan.extension.controller.api.ControllerHost;
import com.drarovan.extension.controller.api.Track;
import com.drarovan.extension.controller.api.TrackBank;
import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.document.file.ProjectDirectory;

import java.io.File;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J22: an extension's track bank shows the project's tracks, scrolls over them, and sets a track's volume. */
class TrackBankTest {

    public static class BankDefinition extends ControllerExtensionTest.EchoDefinition {
        static final BlockingQueue<String> SEEN = new LinkedBlockingQueue<>();

        @Override
        public void listAutoDetectionMidiPortNames(AutoDetectionMidiPortNamesList list, PlatformType platformType) {
            list.add(new String[] {"Loopback Bank In"}, new String[] {"Loopback Bank Out"});
        }

        @Override
        public ControllerExtension createInstance(ControllerHost host) {
            return new ControllerExtension(this, host) {
                @Override
                public void init() {
                    final TrackBank bank = getHost().getProject().getRootTrackGroup().createMainTrackBank(1, 0, 0, false);
                    final Track track = bank.getItemAt(0);
                    track.name().addValueObserver(name -> SEEN.add("name " + name));
                    track.mute().addValueObserver(mute -> SEEN.add("mute " + mute));
                    track.position().addValueObserver(position -> SEEN.add("position " + position));
                    getMidiInPort(0).setMidiCallback((status, data1, data2) -> {
                        if (status == 0xB0 && data1 == 7) {
                            track.volume().set(data2 / 127.0);
                        } else if (status == 0xB0 && data1 == 20) {
                            bank.scrollPosition().set(data2);
                        }
                    });
                }

                @Override public void exit() { }

                @Override public void flush() { }
            };
        }
    }

    @TempDir
    Path dir;

    @AfterEach
    void quitAppContext() throws InterruptedException {
        ControllerExtensionTest.quitAppContextIfCreated();
    }

    @Test
    void bankShowsTheTracksOfTheProject() throws Exception {
        ControllerExtensionTest.ensureAppContext(dir);
        final BlockingQueue<String> seen = BankDefinition.SEEN;
        final ControllerRegistry registry = new ControllerRegistry(new JavaSoundMidiApi(), new LocalMidiProvider(), new MemoryGraphicsFactory());
        registry.startDriver(new ExtensionHandle(new VfsFile(new File("bank.jar")), dir.toFile(), new BankDefinition(),
                PlatformType.LINUX), new String[] {"Loopback Bank In"}, new String[] {"Loopback Bank Out"});
        assertEquals("name ", seen.poll(5, TimeUnit.SECONDS));
        assertEquals("mute false", seen.poll(5, TimeUnit.SECONDS));
        assertEquals("position -1", seen.poll(5, TimeUnit.SECONDS));

        // the program's own project, as Application.open hands it to the controllers
        final ProjectDocument project = ProjectDocument.create(new ProjectDirectory(dir.resolve("Song").toFile()));
        final NoteTrack bass = NoteTrack.create(TrackType.AUDIO);
        final NoteTrack lead = NoteTrack.create(TrackType.INSTRUMENT);
        bass.setName("Bass");
        lead.setName("Lead");
        project.rootFolder().addNode(bass);
        project.rootFolder().addNode(lead);
        AppContext.get().asyncExec(() -> registry.setDocument(project));
        assertEquals("name Bass", seen.poll(5, TimeUnit.SECONDS));
        assertEquals("position 0", seen.poll(5, TimeUnit.SECONDS));

        AppContext.get().asyncExec(() -> bass.mixer().mute().setValue(true));
        assertEquals("mute true", seen.poll(5, TimeUnit.SECONDS));

        // scrolled by one, the bank's track is the second track of the project
        JavaSoundMidiApi.sendToLoopback("Loopback Bank In", 0xB0, 20, 1);
        // scrolling may show the slot empty for a moment, and its values come in any order
        ChannelProxyTest.awaitSeen(seen, "name Lead", "mute false", "position 1");

        JavaSoundMidiApi.sendToLoopback("Loopback Bank In", 0xB0, 7, 127);
        for (int i = 0; i < 100 && lead.mixer().volume().value() != 6.0; ++i) {
            TimeUnit.MILLISECONDS.sleep(20);
        }
        assertEquals(6.0, lead.mixer().volume().value(), 1e-9);
        assertEquals(0.0, bass.mixer().volume().value(), 1e-9);
        registry.stopAll();
    }
}
