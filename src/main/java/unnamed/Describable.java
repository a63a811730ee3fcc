/*
 * Marker interface that adds no members to Identifiable.
 */
package unnamed;

public interface Describable extends Identifiable
{
}
