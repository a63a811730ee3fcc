package unnamed;

/** The server's answer on a serial number. */
public enum LicenseStatus {
    VALID,
    REFUSED;
}
