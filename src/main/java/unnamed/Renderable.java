/*
 * Marker interface that adds no members to Paintable.
 */
package unnamed;

public interface Renderable extends Paintable
{

}
