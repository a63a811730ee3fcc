/*
 * Declares an interface that adds nothing to ControlMarker's contract.
 */
package unnamed;

public interface ExtendedControlMarker extends ControlMarker {
}
