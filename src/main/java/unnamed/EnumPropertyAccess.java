/*
 * A marker interface that adds no members to ModelElement.
 */
package unnamed;

public interface EnumPropertyAccess extends ModelElement {
}
