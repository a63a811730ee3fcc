package unnamed;

/** The setting of the Nitro program cache module, registered with it. */
public class NitroCacheSetting {
    public static final NitroCacheSetting INSTANCE = new NitroCacheSetting();

    private NitroCacheSetting() {
    }

    @Override
    public String toString() {
        return "nitro_cache_setting";
    }
}
