/*
 * Starts a controller extension on a MIDI loopback whose init creates two absolute knobs. Knob 1
 * matches CC 21 on channel 0 and is bound to a ParameterProxy; knob 2 matches CC 23 and is bound
 * to the volume of the first track in a one-track bank. The test hands the registry a project with
 * one audio track and points the proxy at a DeviceParameter. It then sends CC messages through the
 * loopback and polls until the parameter and the track volume reach their top. The objects that
 * init creates are published through static volatile fields so the test thread can see them.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.extension.api.PlatformType;
import com.drarovan.extension.controller.AutoDetectionMidiPortNamesList;
import com.drarovan.extension.controller.ControllerExtension;
import com.drarovan.extension.controller.api.AbsoluteHardwareControl;
import com.drarovan.extension.controller.api.ControllerHost;
import com.drarovan.extension.controller.api.HardwareSurface;
import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.control_surface.proxy.DrarovanStudioHost;
import com.drarovan.flt.control_surface.values.ParameterProxy;
import com.drarovan.flt.document.file.ProjectDirectory;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

/**
 * A knob of the extension's hardware surface has its target in the open project and, bound to a parameter
 * or to a track's volume, moves it when its CC arrives.
 */
class HardwareSurfaceTest extends ExtensionTestBase {

    public static class SurfaceDefinition extends ControllerExtensionTest.EchoDefinition {
        /**
         * Volatile because init runs on another thread than the test. Both fields stay null until
         * init has run, which the test's first waitFor polls for.
         */
        static volatile ParameterProxy parameter;
        static volatile AbsoluteControlImpl knob;

        @Override
        public void listAutoDetectionMidiPortNames(AutoDetectionMidiPortNamesList list, PlatformType platformType) {
            // These names match the loopback ports the test sends to.
            list.add(new String[] {"Loopback Surface In"}, new String[] {"Loopback Surface Out"});
        }

        @Override
        public ControllerExtension createInstance(ControllerHost host) {
            return new InitExtension(this, host) {
                @Override
                public void init() {
                    final HardwareSurface surface = getHost().createHardwareSurface();
                    final AbsoluteHardwareControl control = surface.createAbsoluteHardwareKnob("knob 1");
                    // Channel 0 corresponds to the 0xB0 status byte sent below, and 21 is the
                    // controller number.
                    control.setAdjustValueMatcher(getMidiInPort(0).createAbsoluteCCValueMatcher(0, 21));
                    final AbsoluteHardwareControl fader = surface.createAbsoluteHardwareKnob("knob 2");
                    fader.setAdjustValueMatcher(getMidiInPort(0).createAbsoluteCCValueMatcher(0, 23));
                    // A bank of one track; item 0 is the project's only track once the document
                    // has been set.
                    fader.setBinding(getHost().getProject().getRootTrackGroup().createMainTrackBank(1, 0, 0, false)
                        .getItemAt(0).volume());
                    final ParameterProxy proxy = new ParameterProxy(((DrarovanStudioHost) getHost()).getRoot());
                    control.setBinding(proxy);
                    knob = (AbsoluteControlImpl) control;
                    parameter = proxy;
                }
            };
        }
    }

    @Test
    void knobMovesTheBoundParameterOnItsControlChange() throws Exception {
        final ControllerRegistry registry = startOnLoopback("surface.jar", new SurfaceDefinition(), "Loopback Surface");
        // Waits until init has published its objects.
        assertTrue(waitFor(() -> SurfaceDefinition.parameter != null));
        final ProjectDocument project = ProjectDocument.create(new ProjectDirectory(dir.resolve("Song").toFile()));
        final NoteTrack bass = NoteTrack.create(TrackType.AUDIO);
        project.rootFolder().addNode(bass);
        // setDocument runs on the event thread through asyncExec, and the next wait polls for its
        // effect.
        AppContext.get().asyncExec(() -> registry.setDocument(project));
        assertTrue(waitFor(() -> onEventThreadQuietly(
                () -> SurfaceDefinition.knob.getTarget() instanceof HardwareControlTarget)));
        // Volume range −60 .. 6 with default 0.
        final DeviceParameter volume = new DeviceParameter("volume", "Volume", -60, 6, 0);
        final List<Double> seen = new CopyOnWriteArrayList<>();
        // Records every value the parameter reports; the list is copy-on-write because the
        // listener fires on another thread than the one that reads it.
        volume.addListener(event -> seen.add(volume.getCurrentValue()));
        AppContext.get().asyncExec(() -> SurfaceDefinition.parameter.setTargetAtom(volume));
        // The knob holds exactly one binding once the proxy has a target.
        assertTrue(waitFor(() -> onEventThreadQuietly(() -> SurfaceDefinition.knob.getBindings().size() == 1)));

        JavaSoundMidiApi.sendToLoopback("Loopback Surface In", 0xB0, 22, 127);  // another controller number
        JavaSoundMidiApi.sendToLoopback("Loopback Surface In", 0xB1, 21, 127);  // another channel
        // Value 0 maps to the minimum of −60, and value 127 maps to the maximum of +6.
        JavaSoundMidiApi.sendToLoopback("Loopback Surface In", 0xB0, 21, 0);
        JavaSoundMidiApi.sendToLoopback("Loopback Surface In", 0xB0, 21, 127);
        assertTrue(waitFor(() -> volume.getCurrentValue() == 6.0));
        // Exactly two values were seen, so the two mismatched messages moved nothing.
        assertEquals(List.of(-60.0, 6.0), seen);
        // The knob's document value is normalised: 127 reads as 1.0.
        assertEquals(1.0, onEventThread(AppContext.get(),
                () -> SurfaceDefinition.knob.getSource().getDocumentValue().getDoubleValue()));
        // the knob bound to the volume of the bank's track moves the track's volume
        JavaSoundMidiApi.sendToLoopback("Loopback Surface In", 0xB0, 23, 127);
        // The same top value on CC 23 brings the bank track's volume to 6.0.
        assertTrue(waitFor(() -> bass.mixer().volume().value() == 6.0));
        // a control lets go of its target in the document only while the proxies bound to it have none
        AppContext.get().asyncExec(() -> SurfaceDefinition.parameter.clearTarget());
        // Stops the extension after the proxy's target has been cleared.
        registry.stopAll();
    }

    /**
     * Returns false on any exception, so waitFor keeps polling instead of failing on a transient
     * error.
     */
    private static boolean onEventThreadQuietly(java.util.concurrent.Callable<Boolean> task) {
        try {
            return onEventThread(AppContext.get(), task);
        } catch (final Exception e) {
            return false;
        }
    }
}
