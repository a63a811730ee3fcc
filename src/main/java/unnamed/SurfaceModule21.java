/*
 * Module type surface_module_21: one instance, base phases kept unchanged.
 */
package unnamed;

public class SurfaceModule21 extends SurfaceModule {
    public static final SurfaceModule21 INSTANCE = new SurfaceModule21();

    private SurfaceModule21() {
        super("surface_module_21");
    }
}
