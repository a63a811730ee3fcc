package unnamed;

/** A tree of proxies: a proxy and the proxies below it. */
public interface ProxyTree {
}
