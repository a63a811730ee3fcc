/*
 * Holds the one SurfaceModule66 instance, passing "surface_module_66" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule66 extends SurfaceModule {
    public static final SurfaceModule66 INSTANCE = new SurfaceModule66();

    private SurfaceModule66() {
        super("surface_module_66");
    }
}
