/*
 * Module type surface_module_09: one instance, base phases kept unchanged.
 */
package unnamed;

public class SurfaceModule09 extends SurfaceModule {
    public static final SurfaceModule09 INSTANCE = new SurfaceModule09();

    private SurfaceModule09() {
        super("surface_module_09");
    }
}
