/*
 * The only compile service, named nitro_compile_service; it runs the prepare, start and activate
 * phases of NitroService.
 */
package unnamed;

public class NitroCompileService extends NitroService {
    public static final NitroCompileService INSTANCE = new NitroCompileService();

    private NitroCompileService() {
        super("nitro_compile_service");
    }
}
