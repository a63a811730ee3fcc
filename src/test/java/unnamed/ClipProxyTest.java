package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.extension.api.PlatformType;
import com.drarovan.extension.controller.AutoDetectionMidiPortNamesList;
import com.drarovan.extension.controller.ControllerExtension;
import com.drarovan.extension.controller.api.Clip;
import com.drarovan.extension.controller.api.ControllerHost;
import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.document.file.ProjectDirectory;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.jupiter.api.Test;

/** An extension's launcher cursor clip shows the notes of the selected slot's clip as steps, and sets steps. */
class ClipProxyTest extends ExtensionTestBase {

    /**
     * Reuses the echo definition, with its own loopback ports and an instance that drives a
     * launcher cursor clip of 16 steps by 128 key rows.
     */
    public static class StepsDefinition extends ControllerExtensionTest.EchoDefinition {
        /**
         * Static because the registry, not the test, creates the extension instance; the test
         * reads what that instance reports through this queue.
         */
        static final BlockingQueue<String> SEEN = new LinkedBlockingQueue<>();

        @Override
        public void listAutoDetectionMidiPortNames(AutoDetectionMidiPortNamesList list, PlatformType platformType) {
            list.add(new String[] {"Loopback Steps In"}, new String[] {"Loopback Steps Out"});
        }

        @Override
        public ControllerExtension createInstance(ControllerHost host) {
            return new InitExtension(this, host) {
                @Override
                public void init() {
                    final Clip clip = getHost().createLauncherCursorClip(16, 128);
                    // The states the test waits for are 2 where a note starts in a step and 1
                    // where a note goes on from an earlier step.
                    clip.addStepDataObserver((x, y, state) -> SEEN.add("step " + x + " " + y + " " + state));
                    // Any incoming message sets a step: data1 is the step and data2 the key row,
                    // with velocity 100 and a length of half a beat. The status byte is ignored.
                    getMidiInPort(0).setMidiCallback((status, data1, data2) -> clip.setStep(data1, data2, 100, 0.5));
                }
            };
        }
    }

    /** The window of the project as the cursor clip sees it: the launcher slot selected in it. */
    static DocumentGuiWrapper windowSelecting(ClipSlot3 slot) {
        // This value never notifies listeners, so the selected slot stays fixed for the whole
        // test.
        final ObservableValue selected = new ObservableValue() {
            @Override public Object getValue() { return slot; }
            @Override public void addListener(Listener listener) { }
            @Override public void removeListener(Listener listener) { }
        };
        // Every method of either proxy returns the same object, so a call such as toString or
        // hashCode on them would fail with a ClassCastException.
        final Object selection = Proxy.newProxyInstance(ClipProxyTest.class.getClassLoader(),
                new Class<?>[] {SlotSelection.class}, (proxy, method, args) -> selected);
        return (DocumentGuiWrapper) Proxy.newProxyInstance(ClipProxyTest.class.getClassLoader(),
                new Class<?>[] {DocumentGuiWrapper.class}, (proxy, method, args) -> selection);
    }

    @Test
    void stepsAreTheNotesOfTheSelectedClip() throws Exception {
        final BlockingQueue<String> seen = StepsDefinition.SEEN;
        final ControllerRegistry registry = startOnLoopback("steps.jar", new StepsDefinition(), "Loopback Steps");

        final ProjectDocument project = ProjectDocument.create(new ProjectDirectory(dir.resolve("Song").toFile()));
        final NoteTrack track = NoteTrack.create(TrackType.INSTRUMENT);
        project.rootFolder().addNode(track);
        final ClipSlot2 slot = track.slotAt(0);
        slot.createClip();
        final MidiClip clip = (MidiClip) slot.getClip();
        AppContext.get().setGuiWrapper(project, windowSelecting(slot));
        AppContext.get().asyncExec(() -> registry.setDocument(project));

        // a note put into the clip starts in the step of its time (steps of 1/4 beat) and the row of its key
        AppContext.get().asyncExec(() -> clip.addNote(NoteEvent.create(1.0, 0.25, 0.8), null, 0, 60));
        ChannelProxyTest.awaitSeen(seen, "step 4 60 2");

        // a step set by the extension is a note of the clip: half a beat long, so it goes on into the next step
        JavaSoundMidiApi.sendToLoopback("Loopback Steps In", 0x90, 2, 64);
        ChannelProxyTest.awaitSeen(seen, "step 2 64 2", "step 3 64 1");
        // Read on the application's event thread, where the note was added.
        final List notes = onEventThread(AppContext.get(),
                () -> clip.getRecording().getNoteRecord().findNote(0, 64, false).getEvents());
        assertEquals(1, notes.size());
        final NoteEvent note = (NoteEvent) notes.get(0);
        assertEquals(0.5, note.getStart());
        assertEquals(0.5, note.getDuration());
        // Velocity 100 of 127 is stored as about 0.787, hence the tolerance.
        assertEquals(100 / 127.0, note.getVelocity(), 1e-6);
        registry.stopAll();
    }
}
