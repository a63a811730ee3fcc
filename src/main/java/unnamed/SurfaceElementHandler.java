/*
 * A subtype of SurfaceElement that declares no members of its own.
 */
package unnamed;

public interface SurfaceElementHandler extends SurfaceElement
{

}
