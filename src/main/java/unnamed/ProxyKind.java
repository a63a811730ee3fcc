package unnamed;

/** The type of the proxies of the model; {@link #DEFAULT} is the type of every {@link ProxyBase}. */
public class ProxyKind extends Host implements ProxyNode, ProxyLink, ProxyState, Environment {
    public static final ProxyKind DEFAULT = new ProxyKind("proxy", 0);

    protected ProxyKind(final String name, final int id) {
        super(name, id);
    }

    @Override
    public Class getJavaClass() {
        return ProxyValue.class;
    }
}
