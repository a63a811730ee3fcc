package unnamed;

import java.util.List;

/** How a device with layers holds its chains: its content ({@link LayerGroup}, {@link KeyPad}) and its chains. */
public interface DeviceBehavior {
    /** The layers of the device: a {@link LayerGroup} or a {@link KeyPad}. */
    Object getContent();

    /** The chains of the device, in order ({@link NamedChain} among them). */
    List<ChainEntry> getChainEntries();
}
