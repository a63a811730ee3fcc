package unnamed;

import com.drarovan.flt.control_surface.proxy.DrarovanStudioHost;

import java.util.UUID;

/**
 * A controller driver as the program runs it: made from a loaded extension's descriptor.
 */
public class DriverDefinition implements DriverInfo {

    /** Set in {@link #getFlags()} when the extension uses API that is still in beta. */
    public static final int FLAG_BETA_API = 1;
    /** Set in {@link #getFlags()} when using deprecated API stops the extension. */
    public static final int FLAG_FAIL_ON_DEPRECATED_USE = 2;
    /** Set in {@link #getFlags()} when the extension is not tied to particular hardware. */
    public static final int FLAG_GENERIC = 4;

    public DriverDefinition(final ExtensionDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public ExtensionDescriptor getDescriptor() {
        return descriptor;
    }

    /** The extension's name. */
    @Override
    public String getName() {
        return descriptor.getName();
    }

    @Override
    public String getVersion() {
        return descriptor.getVersion();
    }

    /** The address the extension's author takes error reports at. */
    @Override
    public String getSupportAddress() {
        return descriptor.getErrorReportingEmail();
    }

    public UUID getId() {
        return descriptor.getId();
    }

    /** The key under which the program stores what belongs to this controller. */
    public String getKey() {
        return descriptor.getId().toString();
    }

    public String getDisplayName() {
        return descriptor.getHardwareVendor() + " " + descriptor.getHardwareModel();
    }

    public int getMidiInCount() {
        return descriptor.getNumMidiInPorts();
    }

    public int getMidiOutCount() {
        return descriptor.getNumMidiOutPorts();
    }

    public int getHardwareDeviceCount() {
        return descriptor.getHardwareDeviceMatchers() == null ? 0 : descriptor.getHardwareDeviceMatchers().size();
    }

    public int getRequiredApiVersion() {
        return descriptor.getRequiredApiVersion();
    }

    public int getFlags() {
        int flags = 0;
        if (descriptor.isUsingBetaApi()) {
            flags |= FLAG_BETA_API;
        }
        if (descriptor.shouldFailOnDeprecatedUse()) {
            flags |= FLAG_FAIL_ON_DEPRECATED_USE;
        }
        if (descriptor.isGeneric()) {
            flags |= FLAG_GENERIC;
        }
        return flags;
    }

    /** Extensions see the folders of the program itself. */
    public boolean usesApplicationRoots() {
        return true;
    }

    public ContentRoot getUiRoot() {
        return FocusContext.getInstance().getUiRoot();
    }

    public ContentRoot getDialogRoot() {
        return FocusContext.getInstance().getDialogRoot();
    }

    public ContentRoot getDeviceRoot() {
        return FocusContext.getInstance().getDeviceRoot();
    }

    /** Creates the extension for the host, which sets up its ports. */
    public ControllerInstance createInstance(final DrarovanStudioHost host) {
        final ControllerSession session = descriptor.newInstance(host);
        return new ControllerInstance(host.getDriver(), session);
    }

    @Override
    public String toString() {
        return getDisplayName();
    }

    private final ExtensionDescriptor descriptor;
}
