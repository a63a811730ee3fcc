/*
 * Holds the one SurfaceModule32 instance, passing "surface_module_32" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule32 extends SurfaceModule {
    public static final SurfaceModule32 INSTANCE = new SurfaceModule32();

    private SurfaceModule32() {
        super("surface_module_32");
    }
}
