/*
 * Declares an interface that adds nothing to BaseMarker's contract.
 */
package unnamed;

public interface ExtendedBaseMarker extends BaseMarker {
}
