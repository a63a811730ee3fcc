/*
 * A subtype of SurfaceComponent that declares no members of its own.
 */
package unnamed;

public interface SurfaceComponentListener extends SurfaceComponent {

}
