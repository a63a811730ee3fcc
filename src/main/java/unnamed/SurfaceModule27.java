/*
 * Module type surface_module_27: one instance, base phases kept unchanged.
 */
package unnamed;

public class SurfaceModule27 extends SurfaceModule {
    public static final SurfaceModule27 INSTANCE = new SurfaceModule27();

    private SurfaceModule27() {
        super("surface_module_27");
    }
}
