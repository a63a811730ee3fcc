/*
 * Holds the one SurfaceModule46 instance, passing "surface_module_46" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule46 extends SurfaceModule {
    public static final SurfaceModule46 INSTANCE = new SurfaceModule46();

    private SurfaceModule46() {
        super("surface_module_46");
    }
}
