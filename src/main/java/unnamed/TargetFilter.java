/*
 * Marker subinterface of Filter2 that declares no members of its own.
 */
package unnamed;

public interface TargetFilter extends Filter2 {
}
