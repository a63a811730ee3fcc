/*
 * Tests a ChannelProxy-based extension against a hand-built project. The extension observes a
 * track's name, its mute and a per-document boolean setting, and it turns CC 7 into volume. The
 * nested Text, Level, TrackBase, Track, Group and Project classes are small in-memory versions of
 * the document interfaces; many of their members return fixed values or do nothing. The test
 * starts the extension, attaches the Project, flips the stored setting through the connection,
 * points the proxy at a Track and edits it. Finally it sends CC 7 and polls the track's volume.
 * awaitSeen is also used by the other extension tests.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.extension.api.PlatformType;
import com.drarovan.extension.controller.AutoDetectionMidiPortNamesList;
import com.drarovan.extension.controller.ControllerExtension;
import com.drarovan.extension.controller.api.ControllerHost;
import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.control_surface.proxy.ChannelProxy;
import com.drarovan.flt.control_surface.proxy.DrarovanStudioHost;
import com.drarovan.flt.control_surface.values.RangedValueTarget;
import com.drarovan.flt.document.core.iface.ChannelDocument;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.document.core.iface.GroupTrackDocument;
import com.drarovan.flt.prefs.BooleanPref;
import com.drarovan.ramona.core.ChangeEvent;
import com.drarovan.ramona.core.NavigationTarget;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** Observe and drive the project through the proxies; a CC moves the parameter the extension maps it to. */
class ChannelProxyTest extends ExtensionTestBase {

    /** Shows a channel's name and mute, and sets its volume from CC 7. */
    public static class MixerDefinition extends ControllerExtensionTest.EchoDefinition {
        /**
         * Filled by the extension's observers and drained by the test. The order between different
         * observers isn't fixed, which is why awaitSeen ignores order.
         */
        static final BlockingQueue<String> SEEN = new LinkedBlockingQueue<>();
        /**
         * Written by init and read later from a task the test queues. volatile makes that write
         * visible across threads.
         */
        static volatile ChannelProxy channel;

        @Override
        public void listAutoDetectionMidiPortNames(AutoDetectionMidiPortNamesList list, PlatformType platformType) {
            // Lists the loopback input and output port names, so auto detection pairs this
            // extension with those ports.
            list.add(new String[] {"Loopback Mixer In"}, new String[] {"Loopback Mixer Out"});
        }

        @Override
        public ControllerExtension createInstance(ControllerHost host) {
            return new InitExtension(this, host) {
                @Override
                public void init() {
                    // The proxy has no target yet, so the first name it reports is empty; the test
                    // waits for "name " with nothing after it.
                    final ChannelProxy proxy = new ChannelProxy(((DrarovanStudioHost) getHost()).getRoot(), "Track", 0, 0) {
                        @Override
                        protected String getAutomaticNotificationPrefix() {
                            return "Track";
                        }
                    };
                    proxy.name().addValueObserver(name -> SEEN.add("name " + name));
                    proxy.mute().addValueObserver(mute -> SEEN.add("mute " + mute));
                    // A setting stored with the document, with a default of true. Until a
                    // project's stored value changes it, the observer reports that default.
                    getHost().getDocumentState().getBooleanSetting("Follow", "Track", true)
                            .addValueObserver(follow -> SEEN.add("follow " + follow));
                    getMidiInPort(0).setMidiCallback((status, data1, data2) -> {
                        // Only control change 7 on channel 1 is handled. data2 runs from 0 to 127
                        // and is normalized to 0..1, so 127 gives 1.0, which Level maps to +6 dB.
                        if (status == 0xB0 && data1 == 7) {
                            proxy.volume().set(data2 / 127.0);
                        }
                    });
                    channel = proxy;
                }
            };
        }
    }

    /**
     * A minimal string value: setValue stores the new text, then notifies listeners with both the
     * new and the old value.
     */
    static final class Text extends ObservableValueBase implements StringValueTarget {
        private String value;

        Text(String value) { this.value = value; }

        @Override public Object getValue() { return value; }

        @Override public void setValue(String newValue) {
            final String old = value;
            value = newValue;
            // The field is assigned before firing, so a listener that calls getValue already sees
            // the new text.
            fireValueChanged(this, newValue, old);
        }
    }

    /** A volume in decibels from -60 to +6. */
    static final class Level extends RangedValueTarget implements ValueChangedEventSource {
        /**
         * Level keeps its listeners here and forwards addListener and removeListener to it, so
         * Level can serve as its own change source.
         */
        final ObservableValueBase listeners = new ObservableValueBase();
        /**
         * Starts at the bottom of the range, -60 dB, which normalizes to 0. volatile because the
         * test thread polls it while the extension's callback sets it.
         */
        volatile double value = -60;

        @Override public double getCurrentValue() { return value; }
        @Override public void setCurrentValue(double v) { value = v; listeners.fireChanged(this); }
        /**
         * A linear map of the 66 dB span: -60 gives 0, 0 gives 60/66 ≈ 0.909, and +6 gives 1.
         */
        @Override public double valueToNormalizedValue(double v) { return (v + 60) / 66; }
        /**
         * The inverse of valueToNormalizedValue: n = 1 gives 66 - 60 = 6, the value the test waits
         * for.
         */
        @Override public double normalizedValueToValue(double n) { return n * 66 - 60; }
        @Override public boolean isContinuous() { return true; }
        @Override public ValueChangedEventSource getValueChangedEventSource() { return this; }
        @Override public void addListener(Listener l) { listeners.addListener(l); }
        @Override public void removeListener(Listener l) { listeners.removeListener(l); }
    }

    /** A track of the project: a channel, and the track behind it. */
    abstract static class TrackBase implements FlagListHandler {
        /**
         * Shared stubs: the list hooks do nothing and the other members return null or false. The
         * channel members are supplied by Track and Group.
         */
        @Override public void write(List list, int index, boolean flagIndex) { }
        @Override public void read(List list, int index, boolean value, ReadContext state) { }
        @Override public FocusListener getMonitorMenu() { return null; }
        @Override public boolean isNumbered() { return false; }
        @Override public boolean isGroupTrack() { return false; }
        @Override public ExportSelection getExportSelection() { return null; }
        @Override public UUID getId() { return null; }
        @Override public boolean isUuidValid() { return false; }
        @Override public NavigationTarget getNavigationTarget() { return null; }
        @Override public Object getColor() { return null; }
    }

    /**
     * A track named Bass, unmuted and unsoloed, with volume and pan at -60. The fields are
     * package-visible so the test can edit them directly, and observers see the changes through
     * the returned targets.
     */
    static final class Track extends TrackBase {
        final Text name = new Text("Bass");
        final SettableBooleanValue mute = new SettableBooleanValue(false);
        final SettableBooleanValue solo = new SettableBooleanValue(false);
        final Level volume = new Level();
        final Level pan = new Level();

        @Override public StringValueTarget name() { return name; }
        @Override public BooleanTarget mute() { return mute; }
        @Override public BooleanTarget solo() { return solo; }
        @Override public RangedValueTarget volume() { return volume; }
        @Override public RangedValueTarget pan() { return pan; }
        @Override public GroupTrackDocument getParent() { return null; }
    }

    /** The root group of a project: unsoloing it unsolos its tracks. */
    static final class Group extends TrackBase implements GroupTrackDocument {
        final Text name = new Text("Project");
        final SettableBooleanValue mute = new SettableBooleanValue(false);
        final SettableBooleanValue solo = new SettableBooleanValue(false);
        final Level volume = new Level();
        final Level pan = new Level();
        final List<ChannelDocument> tracks = new ArrayList<>();
        final List<String> scenes = new ArrayList<>();
        /**
         * Backs getHasSoloedTracks. In this class, only unsoloAll changes it.
         */
        final SettableBooleanValue hasSoloed = new SettableBooleanValue(false);

        @Override public StringValueTarget name() { return name; }
        @Override public BooleanTarget mute() { return mute; }
        @Override public BooleanTarget solo() { return solo; }
        @Override public RangedValueTarget volume() { return volume; }
        @Override public RangedValueTarget pan() { return pan; }
        /**
         * The group serves as its own master track.
         */
        @Override public ChannelDocument getMasterTrack() { return this; }
        @Override public GroupTrackDocument getParent() { return null; }
        /**
         * Returns a new Timeline on every call.
         */
        @Override public Timeline getTimeline() { return new Timeline(); }
        @Override public List<ChannelDocument> getRootTracks() { return tracks; }
        /**
         * Records only the number of tracks passed in; for example, two tracks add "2 tracks".
         */
        @Override public void createScene(List<ChannelDocument> over, String name) { scenes.add(over.size() + " tracks"); }
        @Override public void unmuteAll() { }
        @Override public void unarmAll() { }

        @Override
        public void unsoloAll() {
            // Casts every root track's solo target to SettableBooleanValue, so any track added to
            // tracks must use that type for solo.
            for (ChannelDocument track : tracks) {
                ((SettableBooleanValue) track.solo()).setBoolValue(false);
            }
            hasSoloed.setBoolValue(false);
        }
    }

    static final class Project implements Document {
        final ChangeEvent changes = new ChangeEvent();
        DocumentConnection connection;
        final Group root = new Group();
        final DeviceParameter cueVolume = new DeviceParameter("cue_volume", "Cue Volume", -60, 6, 0);
        final DeviceParameter cueMix = new DeviceParameter("cue_mix", "Cue Mix", 0, 1, 0);
        /**
         * A single false flag, shared by the muted-tracks and armed-tracks queries.
         */
        final SettableBooleanValue none = new SettableBooleanValue(false);
        SceneBankTarget scenes;

        /**
         * The scene host returns whatever scenes holds at the moment of each call, which is null
         * until it is assigned.
         */
        @Override public SceneHost getSceneHost() { return () -> scenes; }
        @Override public GroupTrackDocument getGroupTrackDocument() { return root; }
        /**
         * Adds "playing" to the root's scene list, the same list createScene writes to.
         */
        @Override public void createSceneFromPlayingLauncherClips() { root.scenes.add("playing"); }
        @Override public DeviceParameter getCueVolumeAtom() { return cueVolume; }
        @Override public DeviceParameter getCueMixAtom() { return cueMix; }
        @Override public BooleanTarget getHasSoloedTracks() { return root.hasSoloed; }
        @Override public BooleanTarget getHasMutedTracks() { return none; }
        @Override public BooleanTarget getHasArmedTracks() { return none; }

        @Override public boolean isValid() { return true; }
        @Override public boolean isDisposed() { return false; }
        @Override public boolean isFrozen() { return false; }
        @Override public ChangeEvent getChangeEvent() { return changes; }

        @Override
        public DocumentConnection connectController(String key, UUID id, int index,
                Map<String, String> settings, boolean active) {
            // Keeps the connection so the test can reach its document state. Each call replaces
            // the previous one.
            connection = new DocumentConnection(key, index);
            return connection;
        }

        @Override public NoteSource createNoteSource(int engineNoteInputId) { throw new UnsupportedOperationException(); }

        @Override
        public void exportAudio(List tracks, String[] paths, boolean wav, boolean flac, BitDepth flacBitDepth,
                boolean opus, OpusQuality opusQuality, boolean mp3, Mp3Quality mp3Quality, boolean vorbis,
                VorbisQuality vorbisQuality, double start, double end, FaderTap faderTap, SampleFormat sampleFormat,
                boolean dither, boolean normalize, int renderMode) {
            throw new UnsupportedOperationException();
        }
    }

    @Test
    void extensionSeesTrackChangesAndSetsItsVolume() throws Exception {
        final BlockingQueue<String> seen = MixerDefinition.SEEN;
        final ControllerRegistry registry = startOnLoopback("mixer.jar", new MixerDefinition(), "Loopback Mixer");
        awaitSeen(seen, "name ", "mute false");
        // The default setting is expected as the very next value after name and mute, so a single
        // poll is enough.
        assertEquals("follow true", seen.poll(5, TimeUnit.SECONDS));

        // the project opens: the controller connects to it and keeps its document settings there
        final Project project = new Project();
        AppContext.get().asyncExec(() -> registry.setDocument(project));
        // Queued after setDocument, so it relies on the tasks running in order, with
        // connectController having already stored the connection.
        AppContext.get().asyncExec(() -> ((BooleanPref) project.connection.getState()
                .getCategory("Track").find("Follow")).setBoolValue(false));
        // Changing the stored preference reaches the extension's observer as "follow false".
        assertEquals("follow false", seen.poll(5, TimeUnit.SECONDS));

        final Track track = new Track();
        // Pointing the proxy at the track makes it report the track's current name.
        AppContext.get().asyncExec(() -> MixerDefinition.channel.setTarget(track));
        assertEquals("name Bass", seen.poll(5, TimeUnit.SECONDS));

        AppContext.get().asyncExec(() -> {
            track.name.setValue("Lead");
            track.mute.setBoolValue(true);
        });
        // The name and mute observers may report in either order.
        awaitSeen(seen, "name Lead", "mute true");

        JavaSoundMidiApi.sendToLoopback("Loopback Mixer In", 0xB0, 7, 127);
        // Polls up to 100 times at 20 ms intervals, about two seconds, for value 127 to arrive as
        // +6 dB.
        for (int i = 0; i < 100 && track.volume.value != 6.0; ++i) {
            TimeUnit.MILLISECONDS.sleep(20);
        }
        // The 1e-9 tolerance absorbs rounding in 127 / 127.0 * 66 - 60.
        assertEquals(6.0, track.volume.value, 1e-9);
        registry.stopAll();
    }

    /** Takes what an extension saw until each expected value came, in any order, each within 5 seconds. */
    static void awaitSeen(final BlockingQueue<String> seen, final String... expected) throws InterruptedException {
        // A mutable copy of the expected values. Each received value removes one matching entry,
        // and unexpected values are taken from the queue and dropped.
        final List<String> left = new ArrayList<>(List.of(expected));
        while (!left.isEmpty()) {
            final String value = seen.poll(5, TimeUnit.SECONDS);
            // Fails if five seconds pass with no value, listing what is still missing.
            assertTrue(value != null, "not seen: " + left);
            left.remove(value);
        }
    }
}
