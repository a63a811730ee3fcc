/*
 * Holds the one SurfaceModule42 instance, passing "surface_module_42" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule42 extends SurfaceModule {
    public static final SurfaceModule42 INSTANCE = new SurfaceModule42();

    private SurfaceModule42() {
        super("surface_module_42");
    }
}
