/*
 * The only cache service, named nitro_cache_service; the private constructor leaves INSTANCE the
 * only instance.
 */
package unnamed;

public class NitroCacheService extends NitroService {
    public static final NitroCacheService INSTANCE = new NitroCacheService();

    private NitroCacheService() {
        super("nitro_cache_service");
    }
}
