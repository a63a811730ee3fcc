/*
 * Marker subinterface of Filter that declares no members of its own.
 */
package unnamed;

public interface SourceFilter extends Filter {
}
