/*
 * Holds the one SurfaceModule60 instance, passing "surface_module_60" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule60 extends SurfaceModule {
    public static final SurfaceModule60 INSTANCE = new SurfaceModule60();

    private SurfaceModule60() {
        super("surface_module_60");
    }
}
