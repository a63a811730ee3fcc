package unnamed;

import com.drarovan.extension.controller.HardwareDeviceMatcher;
import com.drarovan.extension.controller.UsbDeviceMatcher;
import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.prefs.Preferences;
import com.drarovan.graphics.GraphicsFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Starts the controllers of the program: at start it discovers the extensions in the extensions folder and runs
 * a driver for each extension whose MIDI ports and hardware devices are there (or that needs none), each on its own
 * session thread.
 */
public class ControllerRegistry {

    public ControllerRegistry(final DriverApi api, final MidiProviderConnection midiProvider, final GraphicsFactory graphics) {
        this.api = api;
        this.graphics = graphics;
        // This sets the provider for ControlSurface as a whole, so the registry made last decides
        // it.
        ControlSurface.setDefaultMidiProvider(midiProvider);
    }

    /** Discovers the extensions in the folder and starts the drivers of those whose ports are there. */
    public List<ControlSurfaceDriver> start(final File extensionsFolder) {
        return start(extensionsFolder, null);
    }

    /**
     * Discovers the extensions in the folder and starts the drivers of those whose ports are there and whose hardware
     * device matchers fit devices of the USB bus (none do without a bus).
     */
    public List<ControlSurfaceDriver> start(final File extensionsFolder, final UsbBus usbBus) {
        final ExtensionDiscovery discovery = new ExtensionDiscovery(ExtensionDiscovery.currentPlatform());
        final List<ExtensionHandle> handles = discovery.scan(extensionsFolder);
        // Discovery errors are kept even when other extensions start.
        errors.addAll(discovery.getErrors());
        final List<ControlSurfaceDriver> started = new ArrayList<>();
        for (final ExtensionHandle handle : handles) {
            // Every discovered extension is listed, also those whose driver is not started.
            extensions.add(handle);
            final ExtensionDescriptor descriptor = handle.getDescriptor();
            // Null means a device is not there and the extension is skipped; an empty array means
            // it needs none.
            final DeviceSpec[] devices = findDevices(descriptor, usbBus);
            if (devices == null) {
                Assertions.LOG.info(descriptor.getName() + ": its hardware devices are not there");
                continue;
            }
            final String[][] ports = findPorts(descriptor);
            if (ports == null) {
                Assertions.LOG.info(descriptor.getName() + ": its MIDI ports are not there");
                continue;
            }
            try {
                // A failure of one driver is logged and the loop goes on with the others.
                started.add(startDriver(handle, ports[0], ports[1], devices));
            } catch (final RuntimeException | InterruptedException e) {
                Assertions.LOG.error("Could not start " + descriptor.getName(), e);
            }
        }
        return started;
    }

    /** The first set of the extension's port names whose ports are all there, or null. */
    private String[][] findPorts(final ExtensionDescriptor descriptor) {
        if (descriptor.getNumMidiInPorts() == 0 && descriptor.getNumMidiOutPorts() == 0) {
            // Two empty name arrays, so that ports[0] and ports[1] can be read for an extension
            // without ports.
            return new String[][] {new String[0], new String[0]};
        }
        // Each entry holds the in port names at [0] and the out port names at [1]; the first entry
        // whose ports are all there wins.
        for (final String[][] names : descriptor.getAutoDetectionPortNames()) {
            boolean all = true;
            for (final String name : names[0]) {
                all &= api.hasInPort(name);
            }
            for (final String name : names[1]) {
                all &= api.hasOutPort(name);
            }
            if (all) {
                return names;
            }
        }
        return null;
    }

    /**
     * For each of the extension's matcher groups, a device of the bus that one of the group's matchers fits; null
     * when a group has none.
     */
    private static DeviceSpec[] findDevices(final ExtensionDescriptor descriptor, final UsbBus usbBus) {
        final List<HardwareDeviceMatcher[]> groups = descriptor.getHardwareDeviceMatchers();
        if (groups == null || groups.isEmpty()) {
            // An empty array, not null, so the extension still starts without a USB bus.
            return new DeviceSpec[0];
        }
        if (usbBus == null) {
            return null;
        }
        final DeviceSpec[] devices = new DeviceSpec[groups.size()];
        // Shared by all groups, so two groups never get the same device.
        final List<UsbDevice> taken = new ArrayList<>();
        for (int i = 0; i < devices.length; i++) {
            devices[i] = findDevice(groups.get(i), usbBus, taken);
            if (devices[i] == null) {
                return null;
            }
        }
        return devices;
    }

    /** The first device of the bus, not taken yet, that one of the matchers fits, which it then takes; or null. */
    private static DeviceSpec findDevice(final HardwareDeviceMatcher[] group, final UsbBus usbBus,
            final List<UsbDevice> taken) {
        for (final HardwareDeviceMatcher matcher : group) {
            for (final UsbDevice device : usbBus.getDevices()) {
                // Only USB matchers can fit; matchers of any other kind never do.
                if (!taken.contains(device) && matcher instanceof UsbDeviceMatcher
                        && fits((UsbDeviceMatcher) matcher, device)) {
                    taken.add(device);
                    final UsbDeviceDescriptor ids = device.getDeviceDescriptor();
                    // For example, vendor id 0x0a1b and product id 0x2 give "USB 0a1b:0002".
                    return new DeviceSpec(matcher, String.format("USB %04x:%04x", ids.vendorId, ids.productId), device);
                }
            }
        }
        return null;
    }

    /** Tells whether the device has the matcher's vendor and product id and each of its endpoints. */
    private static boolean fits(final UsbDeviceMatcher matcher, final UsbDevice device) {
        final UsbDeviceDescriptor ids = device.getDeviceDescriptor();
        // Masking keeps the low 16 bits as an unsigned value, so a stored -1 compares as 65535.
        boolean fits = (ids.vendorId & 0xffff) == matcher.getVendorId() && (ids.productId & 0xffff) == matcher.getProductId();
        for (final int address : matcher.getEndpointAddresses()) {
            // The cast keeps the low 8 bits, so an address such as 0x81 is passed as the byte
            // -127.
            fits &= device.findEndpoint((byte) address) != null;
        }
        return fits;
    }

    /** Starts a driver for the extension on the named ports. */
    public ControlSurfaceDriver startDriver(final ExtensionHandle handle, final String[] inNames, final String[] outNames)
            throws InterruptedException {
        return startDriver(handle, inNames, outNames, new DeviceSpec[0]);
    }

    /** Starts a driver for the extension on the named ports and hardware devices. */
    public ControlSurfaceDriver startDriver(final ExtensionHandle handle, final String[] inNames, final String[] outNames,
            final DeviceSpec[] devices) throws InterruptedException {
        final DriverDefinition definition = new DriverDefinition(handle.getDescriptor());
        // One past the highest index among running drivers of the same definition: with indexes 0
        // and 2 running, the new driver gets 3.
        int index = 0;
        for (final ControlSurfaceDriver driver : getDrivers()) {
            if (driver.getDefinition().getId().equals(definition.getId())) {
                index = Math.max(index, driver.getIndex() + 1);
            }
        }
        final int driverIndex = index;
        final Preferences preferences = new Preferences(definition.getDisplayName());
        final ControllerSession session = new ControllerSession(api, definition.getDisplayName());
        // A holder, because the lambda cannot assign to a local variable.
        final ControlSurfaceDriver[] result = new ControlSurfaceDriver[1];
        // The driver is read from the preferences when the restart happens, so the restart stops
        // whichever driver they hold then.
        preferences.setRestartHandler(() -> restart(handle, preferences.getDriver(), inNames, outNames, devices));
        try {
            // The driver is built on the session thread; invokeAndWait rethrows here whatever its
            // constructor threw.
            session.invokeAndWait(() -> result[0] = new ControlSurfaceDriver(session, definition, driverIndex,
                definition.getKey(), preferences, new HashMap(), inNames, outNames, devices, graphics));
        } catch (final RuntimeException | Error e) {
            // the driver whose extension failed in init() stays, stopped, for its crash panel to restart or disable
            preferences.setDriver(session.getFailedDriver());
            // Stops the session's thread before the failure goes to the caller, which logs it.
            session.shutdown();
            throw e;
        }
        final ControlSurfaceDriver driver = result[0];
        preferences.setDriver(driver);
        // drivers and sessions are parallel lists: an entry of one belongs to the entry at the
        // same index in the other, so both change together under the lock.
        synchronized (lock) {
            drivers.add(driver);
            sessions.add(session);
        }
        if (document != null) {
            // Copied because the field is volatile; the driver gets the document that was open
            // when it started.
            final Document current = document;
            AppContext.get().asyncExec(() -> driver.setDocument(current));
        }
        return driver;
    }

    /** Stops the driver: on the event thread it lets go of the document, then its extension exits on its thread. */
    public void stopDriver(final ControlSurfaceDriver driver) throws InterruptedException {
        final ControllerSession session;
        // Removal comes first, under the lock, so a second stop of the same driver returns at
        // once.
        synchronized (lock) {
            final int i = drivers.indexOf(driver);
            if (i < 0) {
                return;
            }
            drivers.remove(i);
            session = sessions.remove(i);
        }
        final java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        AppContext.get().asyncExec(() -> {
            try {
                driver.disposeFromEventThread();
            } finally {
                done.countDown();
            }
        });
        // The driver lets go of the document on the event thread before its extension is disposed
        // on the session thread. This waits for the event thread, so it must not be called on it.
        done.await();
        session.invokeAndWait(driver::disposeInstance);
        session.shutdown();
    }

    private void restart(final ExtensionHandle handle, final ControlSurfaceDriver driver, final String[] inNames,
            final String[] outNames, final DeviceSpec[] devices) {
        // A thread of its own, since stopDriver waits on the event thread.
        new Thread(() -> {
            try {
                stopDriver(driver);
                startDriver(handle, inNames, outNames, devices);
            } catch (final InterruptedException | RuntimeException e) {
                Assertions.LOG.error("Could not restart " + driver.getDefinition().getDisplayName(), e);
            }
        }, "Restart controller").start();
    }

    /** Connects every driver to the document that is now open (null when none is); on the event thread. */
    public void setDocument(final Document document) {
        // Kept so that drivers started later get the same document.
        this.document = document;
        for (final ControlSurfaceDriver driver : getDrivers()) {
            driver.setDocument(document);
        }
    }

    public void stopAll() throws InterruptedException {
        // getDrivers returns a copy, so stopDriver can remove drivers while this loop runs.
        for (final ControlSurfaceDriver driver : getDrivers()) {
            stopDriver(driver);
        }
    }

    /** The running drivers, as a copy. */
    public List<ControlSurfaceDriver> getDrivers() {
        synchronized (lock) {
            return new ArrayList<>(drivers);
        }
    }

    public List<ExtensionHandle> getExtensions() {
        return extensions;
    }

    public List<ExtensionException> getErrors() {
        return errors;
    }

    private final DriverApi api;
    private final GraphicsFactory graphics;
    private final List<ExtensionHandle> extensions = new ArrayList<>();
    private final List<ExtensionException> errors = new ArrayList<>();
    private final List<ControlSurfaceDriver> drivers = new ArrayList<>();
    private final List<ControllerSession> sessions = new ArrayList<>();
    private final Object lock = new Object();
    private volatile Document document;
}
