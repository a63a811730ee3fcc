/*
 * Package-private class with no members.
 */
package unnamed;

class UnitSwitchMaps {
}
