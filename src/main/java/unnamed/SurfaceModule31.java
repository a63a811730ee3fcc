/*
 * Module type surface_module_31: one instance, base phases kept unchanged.
 */
package unnamed;

public class SurfaceModule31 extends SurfaceModule {
    public static final SurfaceModule31 INSTANCE = new SurfaceModule31();

    private SurfaceModule31() {
        super("surface_module_31");
    }
}
