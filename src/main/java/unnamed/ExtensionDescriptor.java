/*
 * Wraps a controller extension definition and reads all of its metadata once, at construction,
 * into final fields, which the getters then return. Each read goes through a small fetch helper
 * that turns any throwable or bad value into an ExtensionException naming the property. After the
 * metadata, the constructor lists the auto-detection MIDI port names for the given platform and
 * registers them, then registers each hardware matcher group. newInstance and createSession create
 * a live ControllerSession from the stored definition.
 */
package unnamed;

import com.drarovan.extension.api.PlatformType;
import com.drarovan.extension.controller.AutoDetectionMidiPortNames;
import com.drarovan.extension.controller.AutoDetectionMidiPortNamesList;
import com.drarovan.extension.controller.ControllerExtension;
import com.drarovan.extension.controller.ControllerExtensionDefinition;
import com.drarovan.extension.controller.HardwareDeviceMatcher;
import com.drarovan.extension.controller.HardwareDeviceMatcherList;

import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

public abstract class ExtensionDescriptor extends ExtensionBase {
    private final ControllerExtensionDefinition definition;
    private final UUID uuid;
    private final String name;
    private final String author;
    private final String version;
    private final String hardwareVendor;
    private final String hardwareModel;
    private final int numMidiInPorts;
    private final int numMidiOutPorts;
    private final int requiredApiVersion;
    private final String errorReportingEmail;
    private final boolean usingBetaApi;
    private final boolean failOnDeprecatedUse;
    private final boolean valid;

    protected ExtensionDescriptor(
        VfsFile file, ControllerExtensionDefinition definition, PlatformType platformType)
        throws ExtensionException {
        super(file);
        this.definition = definition;

        // The id must be non-null; if the supplier returns anything other than a UUID, the cast
        // throws ClassCastException.
        this.uuid = (UUID) requireObject("id", () -> definition.getId());
        this.name = requireString("name", () -> definition.getName());
        // Optional strings never stay null: a missing author, version or e-mail is stored as an
        // empty string.
        this.author = optionalString("author", () -> definition.getAuthor());
        this.version = optionalString("version", () -> definition.getVersion());
        this.hardwareVendor = requireString("hardware vendor", () -> definition.getHardwareVendor());
        this.hardwareModel = requireString("hardware model", () -> definition.getHardwareModel());
        // The upper bound is Integer.MAX_VALUE, so only the lower bound can reject a value; for
        // example, -1 fails with "num MIDI in ports must be >= 0".
        this.numMidiInPorts = requireInt("num MIDI in ports", () -> definition.getNumMidiInPorts(), 0, Integer.MAX_VALUE);
        this.numMidiOutPorts = requireInt("num MIDI out ports", () -> definition.getNumMidiOutPorts(), 0, Integer.MAX_VALUE);
        this.requiredApiVersion = requireInt("required API version", () -> definition.getRequiredAPIVersion(), 0, Integer.MAX_VALUE);
        this.errorReportingEmail = optionalString("error reporting e-mail", () -> definition.getErrorReportingEMail());
        this.usingBetaApi = requireBoolean("is using beta API", () -> definition.isUsingBetaAPI());
        this.failOnDeprecatedUse = requireBoolean("should fail on deprecated use", () -> definition.shouldFailOnDeprecatedUse());

        // Set only after every required property has been read; any later failure in port listing
        // or registration still aborts the constructor, so no instance is returned with partial
        // state.
        this.valid = true;

        AutoDetectionMidiPortNamesList namesList = new AutoDetectionMidiPortNamesList();
        try {
            this.definition.listAutoDetectionMidiPortNames(namesList, platformType);
        } catch (Throwable error) {
            // Any failure inside the definition's port listing, including an Error, is wrapped
            // here together with its cause.
            throw new ExtensionException("Could not list MIDI port names", error);
        }

        // Registers each input/output pair of port-name lists in the order the definition listed
        // them; the first ParameterException aborts construction.
        for (AutoDetectionMidiPortNames names : namesList.getPortNames()) {
            try {
                registerPortNames(names.getInputNames(), names.getOutputNames());
            } catch (ParameterException e) {
                throw new ExtensionException(e);
            }
        }

        // The matcher list is required, so if the definition returns null for it, construction
        // fails.
        HardwareDeviceMatcherList matcherList = (HardwareDeviceMatcherList)
            requireObject("hardware device matcher list", () -> definition.getHardwareDeviceMatcherList());
        for (HardwareDeviceMatcher[] group : matcherList.getList()) {
            registerMatchers(group);
        }
    }

    private static Object requireObject(String name, Supplier supplier) throws ExtensionException {
        return fetchObject(name, supplier, false);
    }

    /**
     * The optional flag only controls whether null is accepted; any exception from the supplier is
     * always wrapped with the property name.
     */
    private static Object fetchObject(String name, Supplier supplier, boolean optional) throws ExtensionException {
        Object value;
        try {
            value = supplier.get();
        } catch (Throwable e) {
            throw new ExtensionException("Could not get " + name, e);
        }

        if (value == null && !optional) {
            throw new ExtensionException(name + " cannot be null");
        }

        return value;
    }

    private static String requireString(String name, Supplier supplier) throws ExtensionException {
        return fetchString(name, supplier, false);
    }

    private static String optionalString(String name, Supplier supplier) throws ExtensionException {
        return fetchString(name, supplier, true);
    }

    /**
     * Null becomes "" before the empty check, so a required string that is null or "" fails with
     * "cannot be empty". Whitespace-only text passes, because isEmpty is checked rather than
     * isBlank.
     */
    private static String fetchString(String name, Supplier supplier, boolean optional) throws ExtensionException {
        String value;
        try {
            value = (String) supplier.get();
        } catch (Throwable e) {
            throw new ExtensionException("Could not get " + name, e);
        }

        if (value == null) {
            value = "";
        }

        if (!optional && value.isEmpty()) {
            throw new ExtensionException(name + " cannot be empty");
        }

        return value;
    }

    /**
     * Checks min and then max, both inclusive, and reports the first bound that is violated.
     */
    private static int requireInt(String name, IntSupplier supplier, int min, int max) throws ExtensionException {
        int value;
        try {
            value = supplier.getAsInt();
        } catch (Throwable e) {
            throw new ExtensionException("Could not get " + name, e);
        }

        if (value < min) {
            throw new ExtensionException(name + " must be >= " + min);
        }

        if (value > max) {
            throw new ExtensionException(name + " must be <= " + max);
        }

        return value;
    }

    private static boolean requireBoolean(String name, BooleanSupplier supplier) throws ExtensionException {
        try {
            return supplier.getAsBoolean();
        } catch (Throwable e) {
            throw new ExtensionException("Could not get " + name, e);
        }
    }

    @Override
    public boolean isGeneric() {
        // Treats the extension as generic when the base class holds no matchers.
        return this.getHardwareDeviceMatchers() == null;
    }

    public ControllerExtensionDefinition getDefinition() {
        return this.definition;
    }

    @Override
    public boolean hasHelpFile() {
        // A null, empty or whitespace-only path all count as having no help file; hasSupportFolder
        // applies the same rule.
        String path = this.definition.getHelpFilePath();
        return path != null && !path.isBlank();
    }

    @Override
    public boolean hasSupportFolder() {
        String path = this.definition.getSupportFolderPath();
        return path != null && !path.isBlank();
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getHardwareVendor() {
        return this.hardwareVendor;
    }

    @Override
    public String getHardwareModel() {
        return this.hardwareModel;
    }

    @Override
    public String getAuthor() {
        return this.author;
    }

    @Override
    public UUID getId() {
        return this.uuid;
    }

    @Override
    public String getVersion() {
        return this.version;
    }

    @Override
    public String getErrorReportingEmail() {
        return this.errorReportingEmail;
    }

    @Override
    public int getNumMidiInPorts() {
        return this.numMidiInPorts;
    }

    @Override
    public int getNumMidiOutPorts() {
        return this.numMidiOutPorts;
    }

    @Override
    public int getRequiredApiVersion() {
        return this.requiredApiVersion;
    }

    @Override
    public boolean isUsingBetaApi() {
        return this.usingBetaApi;
    }

    @Override
    public boolean shouldFailOnDeprecatedUse() {
        return this.failOnDeprecatedUse;
    }

    @Override
    public boolean isValid() {
        return this.valid;
    }

    /**
     * The extension instance is created before the host's MIDI ports are set up with the declared
     * in and out counts.
     */
    public ControllerSession newInstance(com.drarovan.flt.control_surface.proxy.DrarovanStudioHost host) {
        ControllerExtension extension = definition.createInstance(host);
        host.initMidiPorts(numMidiInPorts, numMidiOutPorts);
        return new ControllerSession(this, host, extension);
    }

    @Override
    protected MessageHandler createMessageHandler() {
        return new DefaultMessageHandler();
    }

    /**
     * Unchecked throwables are rethrown unchanged; any checked throwable is wrapped in
     * RuntimeException, so the method needs no throws clause.
     */
    @Override
    public void rethrow(Throwable throwable) {
        if (throwable instanceof ParameterException) {
            throw (ParameterException) throwable;
        } else if (throwable instanceof RuntimeException) {
            throw (RuntimeException) throwable;
        } else if (throwable instanceof Error) {
            throw (Error) throwable;
        } else {
            throw new RuntimeException(throwable);
        }
    }

    @Override
    public Session createSession(com.drarovan.flt.control_surface.proxy.DrarovanStudioHost host) {
        return this.newInstance(host);
    }
}
