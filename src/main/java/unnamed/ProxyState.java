package unnamed;

/** The type of the state a proxy holds of the object it stands for. */
public interface ProxyState {
}
