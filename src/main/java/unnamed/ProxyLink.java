package unnamed;

/** The type of the links a proxy keeps to the object it stands for. */
public interface ProxyLink {
}
