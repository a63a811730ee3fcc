/*
 * Starts a ControllerRegistry over an Extensions folder holding a jar of the pad definition and a
 * USB folder holding one JSON device descriptor, then checks whether the registry makes a driver.
 * The definition's matcher and the descriptor agree on vendor and endpoints, so the product id
 * written into the descriptor alone decides the match. When a driver is made, its init writes to
 * the device and reads back, and passes the text or the error through the static EVENTS queue to
 * the test thread.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.extension.api.PlatformType;
import com.drarovan.extension.controller.AutoDetectionMidiPortNamesList;
import com.drarovan.extension.controller.ControllerExtension;
import com.drarovan.extension.controller.ControllerExtensionDefinition;
import com.drarovan.extension.controller.HardwareDeviceMatcherList;
import com.drarovan.extension.controller.UsbDeviceMatcher;
import com.drarovan.extension.controller.api.ControllerHost;
import com.drarovan.extension.controller.api.UsbDevice;
import com.drarovan.flt.app.AppContext;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** An extension whose USB device matcher fits a device described in the USB folder runs with that device. */
class UsbControllerTest extends ExtensionTestBase {

    /** Writes to the pad's OUT endpoint 0x02 and reads it back from its IN endpoint 0x82. */
    public static class PadDefinition extends ControllerExtensionDefinition {
        /**
         * Static so the test, which never holds the instance the registry creates, can read what
         * init reported; poll on it waits for that result.
         */
        static final BlockingQueue<String> EVENTS = new LinkedBlockingQueue<>();

        @Override public UUID getId() { return UUID.fromString("8e2f4c1a-6b3d-4f5e-a7c8-19d0e2f3a4b5"); }
        @Override public String getName() { return "Pad"; }
        @Override public String getAuthor() { return "Test"; }
        @Override public String getVersion() { return "1.0"; }
        @Override public String getHardwareVendor() { return "Test"; }
        @Override public String getHardwareModel() { return "USB Pad"; }
        @Override public int getRequiredAPIVersion() { return 12; }
        @Override public int getNumMidiInPorts() { return 0; }
        @Override public int getNumMidiOutPorts() { return 0; }
        @Override public void listAutoDetectionMidiPortNames(AutoDetectionMidiPortNamesList list, PlatformType platformType) { }

        @Override
        public HardwareDeviceMatcherList getHardwareDeviceMatcherList() {
            final HardwareDeviceMatcherList list = new HardwareDeviceMatcherList();
            // Vendor 0x17cc is 6092 and endpoint 0x82 is 130, the values written in the descriptor
            // JSON, so only the product id can differ.
            list.add(new UsbDeviceMatcher("Pad", 0x17cc, 0x1500, 0x02, 0x82));
            return list;
        }

        @Override
        public ControllerExtension createInstance(ControllerHost host) {
            return new InitExtension(this, host) {
                @Override
                public void init() {
                    final UsbDevice device = (UsbDevice) getHost().getHardwareDevice(0);
                    try {
                        device.transfer(0x02, "ping".getBytes(StandardCharsets.UTF_8), 100);
                        final byte[] data = new byte[16];
                        // transfer returns the number of bytes read into the 16-byte buffer, which
                        // bounds the string; the read gets 5000 as its timeout against 100 for the
                        // write.
                        EVENTS.add(new String(data, 0, device.transfer(0x82, data, 5000), StandardCharsets.UTF_8));
                    } catch (final IOException e) {
                        // A failed transfer is reported as text, so the test's assertEquals shows
                        // the exception instead of waiting out an empty queue.
                        EVENTS.add(e.toString());
                    }
                }
            };
        }
    }

    /** Starts the extensions folder's pad extension on a bus with one device of the product id. */
    private ControllerRegistry startWithDevice(int productId) throws Exception {
        // An AppContext must exist before AppContext.get() is handed to the USB bus below.
        ControllerExtensionTest.ensureAppContext(dir);
        final File extensions = dir.resolve("Extensions").toFile();
        writeExtensionJar(extensions, "pad.jar", PadDefinition.class);
        final File usb = dir.resolve("USB").toFile();
        usb.mkdirs();
        // idVendor 6092 is the matcher's 0x17cc; bmAttributes 2 marks both endpoints as bulk in
        // the USB descriptor encoding, and 130 is endpoint 2 with the IN bit 0x80 set.
        Files.writeString(new File(usb, "pad.json").toPath(), "{\"idVendor\": 6092, \"idProduct\": " + productId
                + ", \"interfaces\": [{\"bInterfaceNumber\": 0, \"endpoints\": ["
                + "{\"bEndpointAddress\": 2, \"bmAttributes\": 2, \"wMaxPacketSize\": 64},"
                + "{\"bEndpointAddress\": 130, \"bmAttributes\": 2, \"wMaxPacketSize\": 64}]}]}");
        final ControllerRegistry registry = new ControllerRegistry(new JavaSoundMidiApi(), new LocalMidiProvider(), new MemoryGraphicsFactory());
        registry.start(extensions, new DescriptorFileUsbBus(AppContext.get(), usb));
        return registry;
    }

    @Test
    void startsTheExtensionWithTheDescribedDeviceWhichReadsBackWhatItWrote() throws Exception {
        final ControllerRegistry registry = startWithDevice(0x1500);
        assertEquals(1, registry.getDrivers().size());
        // poll returns null after 5 seconds if init never reported, which fails the comparison.
        assertEquals("ping", PadDefinition.EVENTS.poll(5, TimeUnit.SECONDS));
        registry.stopAll();
    }

    @Test
    void doesNotStartTheExtensionWithoutAFittingDevice() throws Exception {
        // 0x1501 differs from the matcher's 0x1500, so the extension is loaded from its jar but
        // gets no driver.
        final ControllerRegistry registry = startWithDevice(0x1501);
        assertEquals(0, registry.getDrivers().size());
        assertEquals(1, registry.getExtensions().size());
    }
}
