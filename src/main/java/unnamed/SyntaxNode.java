/*
 * Marker subinterface of Marker2 that declares no members of its own.
 */
package unnamed;

public interface SyntaxNode extends Marker2 {
}
