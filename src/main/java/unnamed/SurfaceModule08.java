/*
 * Module type surface_module_08: one instance, base phases kept unchanged.
 */
package unnamed;

public class SurfaceModule08 extends SurfaceModule {
    public static final SurfaceModule08 INSTANCE = new SurfaceModule08();

    private SurfaceModule08() {
        super("surface_module_08");
    }
}
