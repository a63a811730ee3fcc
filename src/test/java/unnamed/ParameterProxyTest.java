/*
 * Starts a controller extension on a loopback MIDI port. Its init creates a ParameterProxy,
 * reports name changes into a queue, binds a fader to the proxy and turns control change 7 into
 * proxy.set. The test targets a device parameter from the application thread, sees the name and
 * the fader enabled, sends the controller at 127 and waits for the parameter's maximum. It then
 * clears the target and waits for the fader to be disabled. Static fields hand the proxy and fader
 * from the extension's thread to the test.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.extension.api.PlatformType;
import com.drarovan.extension.controller.AutoDetectionMidiPortNamesList;
import com.drarovan.extension.controller.ControllerExtension;
import com.drarovan.extension.controller.api.ControllerHost;
import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.control_surface.proxy.DrarovanStudioHost;
import com.drarovan.flt.control_surface.values.ParameterProxy;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** An extension's parameter follows a device parameter, sets it, and keeps the fader bound to it enabled while it has one. */
class ParameterProxyTest extends ExtensionTestBase {

    public static class ParameterDefinition extends ControllerExtensionTest.EchoDefinition {
        /**
         * Static because the registry, not the test, creates the extension instance. Names arrive
         * in the order they are observed.
         */
        static final BlockingQueue<String> SEEN = new LinkedBlockingQueue<>();
        /**
         * Written during the extension's init and read by the test thread, hence volatile.
         */
        static volatile ParameterProxy parameter;
        static volatile AbsoluteBinding fader;

        @Override
        public void listAutoDetectionMidiPortNames(AutoDetectionMidiPortNamesList list, PlatformType platformType) {
            // The port names match the base name passed to startOnLoopback, and the test sends to
            // the "In" port.
            list.add(new String[] {"Loopback Parameter In"}, new String[] {"Loopback Parameter Out"});
        }

        @Override
        public ControllerExtension createInstance(ControllerHost host) {
            return new InitExtension(this, host) {
                @Override
                public void init() {
                    final DrarovanStudioHost host = (DrarovanStudioHost) getHost();
                    final ParameterProxy proxy = new ParameterProxy(host.getRoot());
                    proxy.name().addValueObserver(name -> SEEN.add("name " + name));
                    // The fader is bound over the range 0 to 1.
                    fader = (AbsoluteBinding) proxy.addBindingWithRange(
                            new AbsoluteControlImpl(new HardwareSurfaceImpl(host.getRoot()), "fader"), 0, 1);
                    getMidiInPort(0).setMidiCallback((status, data1, data2) -> {
                        // 0xB0 is a control change on MIDI channel 1, and data1 7 selects
                        // controller 7. data2 from 0 to 127 becomes 0.0 to 1.0.
                        if (status == 0xB0 && data1 == 7) {
                            proxy.set(data2 / 127.0);
                        }
                    });
                    parameter = proxy;
                }
            };
        }
    }

    @Test
    void extensionSetsTheParameterItFollows() throws Exception {
        final BlockingQueue<String> seen = ParameterDefinition.SEEN;
        final ControllerRegistry registry = startOnLoopback("parameter.jar", new ParameterDefinition(), "Loopback Parameter");
        // Before any target is set, the name is empty and the fader is disabled.
        assertEquals("name ", seen.poll(5, TimeUnit.SECONDS));
        assertFalse(ParameterDefinition.fader.isEnabled());

        final DeviceParameter volume = new DeviceParameter("volume", "Volume", -60, 6, 0);
        // The target is set on the application's thread through asyncExec.
        AppContext.get().asyncExec(() -> ParameterDefinition.parameter.setTargetAtom(volume));
        assertEquals("name Volume", seen.poll(5, TimeUnit.SECONDS));
        assertTrue(waitFor(() -> ParameterDefinition.fader.isEnabled()));

        JavaSoundMidiApi.sendToLoopback("Loopback Parameter In", 0xB0, 7, 127);
        // A value of 127 becomes 1.0, the top of the -60 to 6 range, which is 6.0.
        assertTrue(waitFor(() -> volume.getCurrentValue() == 6.0));

        AppContext.get().asyncExec(() -> ParameterDefinition.parameter.clearTarget());
        assertTrue(waitFor(() -> !ParameterDefinition.fader.isEnabled()));
        // Stops the started extensions.
        registry.stopAll();
    }
}
