/*
 * Holds the one SurfaceModule37 instance, passing "surface_module_37" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule37 extends SurfaceModule {
    public static final SurfaceModule37 INSTANCE = new SurfaceModule37();

    private SurfaceModule37() {
        super("surface_module_37");
    }
}
