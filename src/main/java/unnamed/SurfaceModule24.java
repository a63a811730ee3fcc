/*
 * Module type surface_module_24: one instance, base phases kept unchanged.
 */
package unnamed;

public class SurfaceModule24 extends SurfaceModule {
    public static final SurfaceModule24 INSTANCE = new SurfaceModule24();

    private SurfaceModule24() {
        super("surface_module_24");
    }
}
