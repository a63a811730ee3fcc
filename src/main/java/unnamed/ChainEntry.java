package unnamed;

/** An entry of the chains a device with layers holds (see {@link DeviceBehavior#getChainEntries()}). */
public interface ChainEntry {
}
