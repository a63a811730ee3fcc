/*
 * Holds the one SurfaceModule35 instance, passing "surface_module_35" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule35 extends SurfaceModule {
    public static final SurfaceModule35 INSTANCE = new SurfaceModule35();

    private SurfaceModule35() {
        super("surface_module_35");
    }
}
