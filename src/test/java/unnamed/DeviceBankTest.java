/*
 * Runs an extension on loopback MIDI ports whose init takes the first track of the project's main
 * track bank. Over that track it builds a two-slot bank of all devices, a one-slot bank that skips
 * disabled ones and a one-slot device browser. Observers put names, the item count and the
 * browser's existence into the static SEEN queue. The test gives the lead track a disabled EQ-2
 * followed by EQ-5. It then replaces the BrowserLauncher opener to capture each browsing target,
 * inserts a device through the captured action and checks the order of the track's chain.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.extension.api.PlatformType;
import com.drarovan.extension.controller.AutoDetectionMidiPortNamesList;
import com.drarovan.extension.controller.ControllerExtension;
import com.drarovan.extension.controller.api.Browser;
import com.drarovan.extension.controller.api.ControllerHost;
import com.drarovan.extension.controller.api.DeviceBank;
import com.drarovan.extension.controller.api.Track;
import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.document.core.master.device.DeviceDefinition;
import com.drarovan.flt.document.core.master.device.DeviceSource;
import com.drarovan.flt.document.core.master.device.EqualizerDevice;
import com.drarovan.flt.document.file.ProjectDirectory;
import com.drarovan.flt.packaging.core.CoreDeviceRegistry;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * An extension's device bank shows the devices of a project's track (one that skips disabled devices leaves them
 * out) and browses to insert a device at a slot; the track's device browser inserts at the end of its chain.
 */
class DeviceBankTest extends ExtensionTestBase {

    public static class DevicesDefinition extends ControllerExtensionTest.EchoDefinition {
        static final BlockingQueue<String> SEEN = new LinkedBlockingQueue<>();

        @Override
        public void listAutoDetectionMidiPortNames(AutoDetectionMidiPortNamesList list, PlatformType platformType) {
            list.add(new String[] {"Loopback Devices In"}, new String[] {"Loopback Devices Out"});
        }

        @Override
        public ControllerExtension createInstance(ControllerHost host) {
            return new InitExtension(this, host) {
                @Override
                public void init() {
                    // A one-track bank: item 0 is the project's first track, so it shows the lead
                    // track once the document is set.
                    final Track track = getHost().getProject().getRootTrackGroup().createMainTrackBank(1, 0, 0, false).getItemAt(0);
                    final DeviceBank all = track.createDeviceBank(2);
                    final DeviceBank active = track.createDeviceBank(1);
                    // With skipping on, slot 0 of this bank takes the first enabled device. With a
                    // disabled EQ-2 before EQ-5, it shows EQ-5.
                    active.setSkipDisabledItems(true);
                    all.getItemAt(0).name().addValueObserver(name -> SEEN.add("all 0 " + name));
                    all.getItemAt(1).name().addValueObserver(name -> SEEN.add("all 1 " + name));
                    all.itemCount().addValueObserver(count -> SEEN.add("count " + count));
                    active.getItemAt(0).name().addValueObserver(name -> SEEN.add("active 0 " + name));
                    final Browser browser = track.createDeviceBrowser(1, 1);
                    browser.exists().addValueObserver(open -> SEEN.add("browsing " + open));
                    // Controller 1 browses to insert at the slot given by the data value (data2 =
                    // 1 is the second slot). Any other controller opens the track's device
                    // browser.
                    getMidiInPort(0).setMidiCallback((status, data1, data2) -> {
                        if (data1 == 1) {
                            all.browseToInsertDevice(data2);
                        } else {
                            browser.startBrowsing();
                        }
                    });
                }
            };
        }
    }

    @Test
    void bankShowsTheDevicesOfTheTrack() throws Exception {
        final BlockingQueue<String> seen = DevicesDefinition.SEEN;
        final ControllerRegistry registry = startOnLoopback("devices.jar", new DevicesDefinition(), "Loopback Devices");

        final ProjectDocument project = ProjectDocument.create(new ProjectDirectory(dir.resolve("Song").toFile()));
        final NoteTrack lead = NoteTrack.create(TrackType.INSTRUMENT);
        final EqualizerDevice off = EqualizerDevice.create(CoreDeviceRegistry.eq2Device);
        off.enabledParam().setValue(false);
        lead.getDeviceChain().add(off);
        lead.getDeviceChain().add(EqualizerDevice.create(CoreDeviceRegistry.eq5Device));
        project.rootFolder().addNode(lead);
        AppContext.get().asyncExec(() -> registry.setDocument(project));
        // Both banks report once the lead track is loaded. The full bank lists both EQs in chain
        // order and a count of 2; the skipping bank lists only EQ-5.
        ChannelProxyTest.awaitSeen(seen, "all 0 EQ-2", "all 1 EQ-5", "count 2", "active 0 EQ-5");

        // browsing to insert at the bank's second slot opens the browser with an action that puts the pick after EQ-2
        final BlockingQueue<Browsable> opened = new LinkedBlockingQueue<>();
        // The opener queues each browsing target instead of showing it, so the test can take the
        // target and act as the pick.
        BrowserLauncher.setOpener((anchor, target) -> opened.add(target));
        try {
            // Controller 1 with value 1 browses to insert at slot 1 of the all-devices bank,
            // between EQ-2 and EQ-5.
            JavaSoundMidiApi.sendToLoopback("Loopback Devices In", 0xB0, 1, 1);
            final BrowserContext browsing = (BrowserContext) opened.poll(5, TimeUnit.SECONDS);
            // Registers a new definition under a random id whose factory makes an EQ+ device, and
            // inserts it through the captured action as a pick would.
            browsing.getAction().insert(DeviceDefinition.register(UUID.randomUUID(),
                    () -> EqualizerDevice.create(CoreDeviceRegistry.eqPlusDevice)));
            assertEquals(List.of("EQ-2", "EQ+", "EQ-5"), lead.getDeviceChain().getDevices().stream()
                    .map(DeviceSource::deviceName).toList());

            // the track's device browser opens a browsing that puts the pick at the end of the chain
            JavaSoundMidiApi.sendToLoopback("Loopback Devices In", 0xB0, 2, 0);
            ((BrowserContext) opened.poll(5, TimeUnit.SECONDS)).getAction().insert(
                    DeviceDefinition.register(UUID.randomUUID(), () -> EqualizerDevice.create(CoreDeviceRegistry.eq2Device)));
            // The browser's exists observer reports true for the browsing it opened.
            ChannelProxyTest.awaitSeen(seen, "browsing true");
            assertEquals(List.of("EQ-2", "EQ+", "EQ-5", "EQ-2"), lead.getDeviceChain().getDevices().stream()
                    .map(DeviceSource::deviceName).toList());
        } finally {
            // Puts back a null opener even when an assertion above fails.
            BrowserLauncher.setOpener(null);
        }
        registry.stopAll();
    }
}
