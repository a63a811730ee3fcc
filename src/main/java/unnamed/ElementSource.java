/*
 * Marker interface that adds no members to Element.
 */
package unnamed;

public interface ElementSource extends Element {
}
