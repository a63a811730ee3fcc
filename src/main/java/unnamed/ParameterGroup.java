/*
 * A GroupNode subtype that declares no members of its own.
 */
package unnamed;

public interface ParameterGroup extends GroupNode {
}
