package unnamed;

import com.drarovan.extension.controller.HardwareDeviceMatcher;
import com.drarovan.flt.control_surface.proxy.DrarovanStudioHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * An extension found in the extensions folder: the file it came from, what it says about itself, the MIDI port
 * names by which its hardware is recognised and the hardware devices it needs.
 */
public abstract class ExtensionBase {

    protected ExtensionBase(final VfsFile file) {
        this.file = file;
    }

    public VfsFile getFile() {
        return file;
    }

    public abstract boolean isGeneric();

    public abstract boolean hasHelpFile();

    public abstract boolean hasSupportFolder();

    public abstract String getName();

    public abstract String getHardwareVendor();

    public abstract String getHardwareModel();

    public abstract String getAuthor();

    public abstract UUID getId();

    public abstract String getVersion();

    public abstract String getErrorReportingEmail();

    public abstract int getNumMidiInPorts();

    public abstract int getNumMidiOutPorts();

    public abstract int getRequiredApiVersion();

    public abstract boolean isUsingBetaApi();

    public abstract boolean shouldFailOnDeprecatedUse();

    public abstract boolean isValid();

    protected abstract MessageHandler createMessageHandler();

    public abstract void rethrow(Throwable throwable);

    public abstract Session createSession(DrarovanStudioHost host);

    public final MessageHandler getMessageHandler() {
        if (messageHandler == null) {
            messageHandler = createMessageHandler();
        }
        return messageHandler;
    }

    /**
     * Adds a set of port names by which the extension's hardware is recognised; there must be one name per port.
     */
    protected void registerPortNames(final String[] inputNames, final String[] outputNames) {
        if (inputNames == null || inputNames.length != getNumMidiInPorts()) {
            throw new ParameterException("Expected " + getNumMidiInPorts() + " MIDI input port names");
        }
        if (outputNames == null || outputNames.length != getNumMidiOutPorts()) {
            throw new ParameterException("Expected " + getNumMidiOutPorts() + " MIDI output port names");
        }
        for (final String name : inputNames) {
            checkPortName(name);
        }
        for (final String name : outputNames) {
            checkPortName(name);
        }
        portNames.add(new String[][] {inputNames.clone(), outputNames.clone()});
    }

    private static void checkPortName(final String name) {
        if (name == null || name.isEmpty()) {
            throw new ParameterException("MIDI port names cannot be empty");
        }
    }

    /** The registered sets of port names, each as {input names, output names}. */
    public List<String[][]> getAutoDetectionPortNames() {
        return portNames;
    }

    /** Tells whether the named ports are one of the registered sets. */
    public boolean matchesPorts(final String[] inputNames, final String[] outputNames) {
        for (final String[][] names : portNames) {
            if (Arrays.equals(names[0], inputNames) && Arrays.equals(names[1], outputNames)) {
                return true;
            }
        }
        return false;
    }

    /** Adds a group of matchers of which one hardware device has to match. */
    protected void registerMatchers(final HardwareDeviceMatcher[] group) {
        if (group == null || group.length == 0) {
            return;
        }
        if (deviceMatchers == null) {
            deviceMatchers = new ArrayList<>();
        }
        deviceMatchers.add(group.clone());
    }

    /** The groups of hardware device matchers, or null when the extension needs no hardware device. */
    public List<HardwareDeviceMatcher[]> getHardwareDeviceMatchers() {
        return deviceMatchers;
    }

    @Override
    public String toString() {
        return getName() + " (" + file + ")";
    }

    private final VfsFile file;
    private final List<String[][]> portNames = new ArrayList<>();
    private List<HardwareDeviceMatcher[]> deviceMatchers;
    private MessageHandler messageHandler;
}
