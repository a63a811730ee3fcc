/*
 * Holds the one SurfaceModule51 instance, passing "surface_module_51" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule51 extends SurfaceModule {
    public static final SurfaceModule51 INSTANCE = new SurfaceModule51();

    private SurfaceModule51() {
        super("surface_module_51");
    }
}
