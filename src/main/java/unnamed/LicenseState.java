/*
 * Term states, looked up by ordinal when LicenseReader reads a term.
 */
package unnamed;

public enum LicenseState {
   OPEN,
   ACTIVE,
   ENDED;
}
