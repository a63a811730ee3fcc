package unnamed;

/** Gives the root device the parameters it describes belong to. */
public interface RootDeviceProvider {
}
