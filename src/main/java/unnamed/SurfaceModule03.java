/*
 * Module type surface_module_03: one instance, base phases kept unchanged.
 */
package unnamed;

public class SurfaceModule03 extends SurfaceModule {
    public static final SurfaceModule03 INSTANCE = new SurfaceModule03();

    private SurfaceModule03() {
        super("surface_module_03");
    }
}
