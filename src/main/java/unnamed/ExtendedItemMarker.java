/*
 * Declares an interface that adds nothing to ItemMarker's contract.
 */
package unnamed;

public interface ExtendedItemMarker extends ItemMarker {
}
