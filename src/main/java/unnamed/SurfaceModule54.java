/*
 * Holds the one SurfaceModule54 instance, passing "surface_module_54" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule54 extends SurfaceModule {
    public static final SurfaceModule54 INSTANCE = new SurfaceModule54();

    private SurfaceModule54() {
        super("surface_module_54");
    }
}
