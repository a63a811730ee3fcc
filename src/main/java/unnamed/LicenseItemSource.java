/*
 * Declares no members of its own; it only extends LicenseItemBase.
 */
package unnamed;

public interface LicenseItemSource extends LicenseItemBase {
}
