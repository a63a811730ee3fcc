package unnamed;

/** What the user is told about a controller driver: its name, version, extension and support address. */
public interface DriverInfo {
    String getName();

    String getVersion();

    /** The address the driver's author takes error reports at, or null. */
    String getSupportAddress();

    ExtensionDescriptor getDescriptor();
}
