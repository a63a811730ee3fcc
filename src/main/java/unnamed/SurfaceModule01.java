/*
 * Module type surface_module_01: one instance, base phases kept unchanged.
 */
package unnamed;

public class SurfaceModule01 extends SurfaceModule {
    public static final SurfaceModule01 INSTANCE = new SurfaceModule01();

    private SurfaceModule01() {
        super("surface_module_01");
    }
}
