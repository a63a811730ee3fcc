/*
 * Declares an interface that adds nothing to ListMarker's contract.
 */
package unnamed;

public interface ExtendedListMarker extends ListMarker {
}
