/*
 * Module type surface_module_26: one instance, base phases kept unchanged.
 */
package unnamed;

public class SurfaceModule26 extends SurfaceModule {
    public static final SurfaceModule26 INSTANCE = new SurfaceModule26();

    private SurfaceModule26() {
        super("surface_module_26");
    }
}
