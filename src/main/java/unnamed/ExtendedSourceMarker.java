/*
 * Declares an interface that adds nothing to SourceMarker's contract.
 */
package unnamed;

public interface ExtendedSourceMarker extends SourceMarker {
}
