/*
 * Adds nothing to Marker; implementing types only gain this type.
 */
package unnamed;

public interface LayoutMarker extends Marker {
}
