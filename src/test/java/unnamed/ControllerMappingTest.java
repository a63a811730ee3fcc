/*
 * Checks that MIDI messages routed through the mapping classes move the values of a track. One
 * test runs end to end: it starts a loopback controller, runs "Map to Controller or Key" from a
 * parameter's menu, and sends MIDI to learn a control change and then drive the parameter with it.
 * The other tests build control change, note, pitch bend and button mappings directly over a
 * track's channel values and call handleMessage with port, status and the two data bytes, reading
 * the results back through the track's mixer. The last test checks what the control surface editor
 * module registers for the mapping types.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.app.AppContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

/** A MIDI CC, note or pitch bend mapped to a value of a track moves it, through the program's mapping classes. */
class ControllerMappingTest extends ExtensionTestBase {

    @Test
    void mapToControllerLearnsTheNextControlChangeOfAControllerWhichThenMovesTheParameter() throws Exception {
        // The test later sends its MIDI to "Loopback Mapping In" on the controller this starts.
        final ControllerRegistry registry =
                startOnLoopback("mapping.jar", new TrackBankChangeTest.FirstTrackDefinition(), "Loopback Mapping");
        // The values -60 and 6 expected below are the two ends of the range given here.
        final DeviceParameter volume = new DeviceParameter("volume", "Volume", -60, 6, 0);
        volume.setTrack(NoteTrack.create(TrackType.AUDIO));
        final List<Double> seen = new CopyOnWriteArrayList<>();
        // The listener records the current value on each change; it can run off the test thread,
        // so the list is thread safe.
        volume.addListener(event -> seen.add(volume.getCurrentValue()));
        // The menu is filled and its mapping entry run on the application's event thread.
        onEventThread(AppContext.get(), () -> {
            final MenuBuilder menu = new MenuBuilder(null);
            new ParameterMenuPopulator(volume).populateMenu(menu, null);
            ParameterMappingMenuTest.entry(menu, "Map to Controller or Key").getAction().run();
            return null;
        });

        // 0xC3 is a program change on channel 4 and is passed over while learning; 0xB3 is a
        // control change on channel 4, and CC 21 with value 127 becomes the mapping.
        JavaSoundMidiApi.sendToLoopback("Loopback Mapping In", 0xC3, 5, 0);  // a program change is no mapping
        JavaSoundMidiApi.sendToLoopback("Loopback Mapping In", 0xB3, 21, 127);  // maps CC 21 of channel 4
        // The mapping slot empties once a control change has been learned.
        assertTrue(waitFor(() -> AppContext.get().getMappingSlot().getValue() == null));
        assertFalse(AppContext.get().getBoolSetting().getBoolValue());
        // CC 22 is a different controller and leaves the parameter alone; CC 21 at 0 and then 127
        // moves it to -60 and 6, so exactly two changes are recorded and the learning message
        // itself changed nothing.
        JavaSoundMidiApi.sendToLoopback("Loopback Mapping In", 0xB3, 22, 0);
        JavaSoundMidiApi.sendToLoopback("Loopback Mapping In", 0xB3, 21, 0);
        JavaSoundMidiApi.sendToLoopback("Loopback Mapping In", 0xB3, 21, 127);
        assertTrue(waitFor(() -> seen.size() == 2));
        assertEquals(List.of(-60.0, 6.0), seen);
        registry.stopAll();
    }

    @Test
    void aControlChangeMappedToATracksVolumeMovesIt() {
        final NoteTrack bass = NoteTrack.create(TrackType.AUDIO);
        // As the checks below show, this source matches port 1, status 0xB2 and controller 7.
        final ControlChangeMappingSource source = new ControlChangeMappingSource(1, 2, 7, bass.channel().volume());
        // An empty mixer that serves only as the controller item the mapping is listed with.
        final Mixer mixer = new Mixer() {
        };
        source.getControllerItems().add(mixer);
        final ControlChangeMapping mapping = ControlChangeMapping.create(source);

        assertTrue(mapping.handleMessage(1, 0xB2, 7, 127));
        // Value 127 sets the volume to 6.0 and value 0 sets it to -144.0, as read back through the
        // track's mixer.
        assertEquals(6.0, bass.mixer().volume().value(), 1e-9);
        assertTrue(mapping.handleMessage(1, 0xB2, 7, 0));
        assertEquals(-144.0, bass.mixer().volume().value(), 1e-9);
        // another controller, channel or port, or a note of the same number, leaves it
        assertFalse(mapping.handleMessage(1, 0xB2, 8, 127));
        assertFalse(mapping.handleMessage(1, 0xB3, 7, 127));
        assertFalse(mapping.handleMessage(0, 0xB2, 7, 127));
        assertFalse(mapping.handleMessage(1, 0x92, 7, 127));
        assertEquals(-144.0, bass.mixer().volume().value(), 1e-9);

        // the mapping shows the controller number in the row of the mixer it is listed with
        final ItemListWidget list = (ItemListWidget) mapping.getContent();
        final DisplayWidget row = (DisplayWidget) list.getChildren().get(0);
        assertEquals("7", row.getText());
        assertSame(ControlChangeMappingWidget.INSTANCE, mapping.getControllerMappingType());
    }

    @Test
    void aNoteSetsThePartItsVelocityGivesAndThePitchBendAllFourteenBits() {
        final NoteTrack lead = NoteTrack.create(TrackType.INSTRUMENT);
        final NoteMapping note = NoteMapping.create(new NoteMappingSource(0, 0, 60, lead.channel().pan()));
        // Velocity 127 sets the pan to 1 and velocity 0 sets it to -1; note 61 does not match the
        // mapped note 60.
        assertTrue(note.handleMessage(0, 0x90, 60, 127));
        assertEquals(1, lead.mixer().pan().value(), 1e-9);
        assertTrue(note.handleMessage(0, 0x90, 60, 0));
        assertEquals(-1, lead.mixer().pan().value(), 1e-9);
        assertFalse(note.handleMessage(0, 0x90, 61, 127));
        assertEquals("60", ((DisplayWidget) note.getContent()).getText());

        final PitchBendMapping bend = PitchBendMapping.create(new PitchBendMappingSource(0, 0, lead.channel().pan()));
        // Pitch bend takes data1 as the low 7 bits and data2 as the high 7 bits, so 0x7F 0x7F is
        // the full 14-bit value and sets pan 1, while 0x00 0x00 sets -1.
        assertTrue(bend.handleMessage(0, 0xE0, 0x7F, 0x7F));
        assertEquals(1, lead.mixer().pan().value(), 1e-9);
        assertTrue(bend.handleMessage(0, 0xE0, 0x00, 0x00));
        assertEquals(-1, lead.mixer().pan().value(), 1e-9);
    }

    @Test
    void aButtonPressSwitchesTheValueAndItsReleaseLeavesIt() {
        final NoteTrack bass = NoteTrack.create(TrackType.AUDIO);
        final ButtonMapping button = ButtonMapping.create(new ControlChangeMappingSource(0, 0, 20, bass.channel().pan()));
        // Each press with value 127 switches the pan, first to 1 and then to -1; the release with
        // value 0 is accepted but leaves the pan where it is.
        assertTrue(button.handleMessage(0, 0xB0, 20, 127));
        assertEquals(1, bass.mixer().pan().value(), 1e-9);
        assertTrue(button.handleMessage(0, 0xB0, 20, 0));
        assertEquals(1, bass.mixer().pan().value(), 1e-9);
        assertTrue(button.handleMessage(0, 0xB0, 20, 127));
        assertEquals(-1, bass.mixer().pan().value(), 1e-9);
    }

    @Test
    void theControllerModuleRegistersTheMappingTypes() {
        final ExtensionHost host = new ExtensionHost();
        // The module is registered under "control_surface_editor", and it owns the control change
        // mapping type.
        ControlSurfaceEditor.install(host);
        final PluginModule module = host.getModule("control_surface_editor");
        assertSame(module, ControlChangeMappingWidget.INSTANCE.getOwner());
        assertTrue(ControlChangeMappingWidget.INSTANCE.getFields()
                .contains(ControlChangeMappingWidget.INSTANCE.getMappingProperty()));
        assertTrue(NoteMappingWidget.INSTANCE.getSupertypes().contains(ControllerMappingType.BASE_TYPE));
    }
}
