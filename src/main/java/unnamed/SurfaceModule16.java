/*
 * Module type surface_module_16: one instance, base phases kept unchanged.
 */
package unnamed;

public class SurfaceModule16 extends SurfaceModule {
    public static final SurfaceModule16 INSTANCE = new SurfaceModule16();

    private SurfaceModule16() {
        super("surface_module_16");
    }
}
