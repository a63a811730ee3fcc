package unnamed;

/** The common type of the sources of licence items. */
public interface LicenseItemBase {
}
