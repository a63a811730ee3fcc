/*
 * Holds the one SurfaceModule74 instance, passing "surface_module_74" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule74 extends SurfaceModule {
    public static final SurfaceModule74 INSTANCE = new SurfaceModule74();

    private SurfaceModule74() {
        super("surface_module_74");
    }
}
