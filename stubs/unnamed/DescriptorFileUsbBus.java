package unnamed;

import com.drarovan.base.json.parser.JSONParserException;
import com.drarovan.base.json.parser.JSONSemanticException;
import com.drarovan.base.json.parser.JsonFileReader;
import com.drarovan.base.json.parser.JsonObject;
import com.drarovan.base.json.scanner.JSONScannerException;
import com.drarovan.flt.app.AppContext;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the USB hardware and the system's USB bus. Each file {@code *.json} in the folder describes one
 * device: its device descriptor's {@code idVendor} and {@code idProduct} and, in the same object, its configuration
 * descriptor as {@link UsbConfigDescriptor} reads it ({@code interfaces}, each with its {@code endpoints}). What is
 * written to a device's OUT endpoint is kept in the device, and its IN endpoint of the same number (the address with
 * 0x80 set) reads it back.
 */
public class DescriptorFileUsbBus implements UsbBus {

    public DescriptorFileUsbBus(final AppContext dispatcher, final File folder) {
        this.dispatcher = dispatcher;
        final File[] files = folder.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (final File file : files) {
            try {
                final JsonObject json = JsonFileReader.read(file);
                devices.add(new Device(new UsbDeviceDescriptor(json), new UsbConfigDescriptor(json)));
            } catch (final IOException | JSONScannerException | JSONParserException | JSONSemanticException e) {
                Assertions.LOG.error("Could not read the USB device descriptor " + file, e);
            }
        }
    }

    @Override
    public AppContext getDispatcher() {
        return dispatcher;
    }

    @Override
    public List<UsbDevice> getDevices() {
        return devices;
    }

    /** A device described by a file; it keeps what is written to its OUT endpoints, by endpoint number. */
    private final class Device implements UsbDevice {

        Device(final UsbDeviceDescriptor deviceDescriptor, final UsbConfigDescriptor configDescriptor) {
            this.deviceDescriptor = deviceDescriptor;
            this.configDescriptor = configDescriptor;
        }

        @Override
        public UsbConnection open() {
            return new Connection(this);
        }

        @Override
        public UsbBus getBus() {
            return DescriptorFileUsbBus.this;
        }

        @Override
        public UsbDeviceDescriptor getDeviceDescriptor() {
            return deviceDescriptor;
        }

        @Override
        public UsbConfigDescriptor getConfigDescriptor() {
            return configDescriptor;
        }

        private final UsbDeviceDescriptor deviceDescriptor;
        private final UsbConfigDescriptor configDescriptor;
        private final Map<Integer, LinkedBlockingDeque<byte[]>> written = new ConcurrentHashMap<>();
    }

    private static final class Connection implements UsbConnection {

        Connection(final Device device) {
            this.device = device;
        }

        @Override
        public UsbDevice getDevice() {
            return device;
        }

        @Override
        public boolean isOpen() {
            return open;
        }

        @Override
        public void close() {
            open = false;
        }

        @Override
        public int transfer(final byte endpointAddress, final byte[] data, final int timeout) throws UsbException {
            if (!open) {
                throw new UsbDeviceClosedException(this);
            }
            final UsbEndpoint endpoint = device.findEndpoint(endpointAddress);
            if (endpoint == null) {
                throw new UsbDeviceException(this, String.format("The device has no endpoint 0x%02x", endpointAddress));
            }
            final LinkedBlockingDeque<byte[]> packets =
                    device.written.computeIfAbsent(endpointAddress & 0x0f, number -> new LinkedBlockingDeque<>());
            // OUT data is queued whole and counted as sent, with the timeout ignored; a real OUT
            // transfer waits for the device to accept it and can time out.
            if (!endpoint.isInput()) {
                packets.add(data.clone());
                return data.length;
            }
            final byte[] packet;
            try {
                packet = packets.poll(timeout, TimeUnit.MILLISECONDS);
            } catch (final InterruptedException e) {
                Thread.currentThread().interrupt();
                return 0;
            }
            if (packet == null) {
                return 0;
            }
            final int length = Math.min(packet.length, data.length);
            System.arraycopy(packet, 0, data, 0, length);
            // The rest of a packet too long for the buffer is kept for the next read, whereas a
            // real USB IN transfer reports an overflow instead.
            if (length < packet.length) {
                packets.addFirst(Arrays.copyOfRange(packet, length, packet.length));
            }
            return length;
        }

        private final Device device;
        private volatile boolean open = true;
    }

    private final AppContext dispatcher;
    private final List<UsbDevice> devices = new ArrayList<>();
}
