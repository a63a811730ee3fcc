/*
 * Adds no members; this marker type only extends ObjectMarker.
 */
package unnamed;

public interface ZoneGroupMarker extends ObjectMarker {
}
