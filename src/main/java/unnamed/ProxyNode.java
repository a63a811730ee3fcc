package unnamed;

/** The type of the nodes of a tree of proxies. */
public interface ProxyNode {
}
