/*
 * The only code service, named nitro_code_service; the private constructor leaves INSTANCE the
 * only instance.
 */
package unnamed;

public class NitroCodeService extends NitroService {
    public static final NitroCodeService INSTANCE = new NitroCodeService();

    private NitroCodeService() {
        super("nitro_code_service");
    }
}
