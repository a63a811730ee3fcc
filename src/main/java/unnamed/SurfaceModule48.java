/*
 * Holds the one SurfaceModule48 instance, passing "surface_module_48" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule48 extends SurfaceModule {
    public static final SurfaceModule48 INSTANCE = new SurfaceModule48();

    private SurfaceModule48() {
        super("surface_module_48");
    }
}
