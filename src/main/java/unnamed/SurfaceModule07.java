/*
 * Module type surface_module_07: one instance, base phases kept unchanged.
 */
package unnamed;

public class SurfaceModule07 extends SurfaceModule {
    public static final SurfaceModule07 INSTANCE = new SurfaceModule07();

    private SurfaceModule07() {
        super("surface_module_07");
    }
}
