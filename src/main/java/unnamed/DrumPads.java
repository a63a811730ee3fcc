package unnamed;

import com.drarovan.flt.document.core.iface.DrumChain;

import java.util.List;

/**
 * The pads of a drum device with their chains. Listeners hear when pads change; the chains observable tells when
 * chains are added or removed, the active chain listeners when a pad's chain starts or stops playing.
 */
public interface DrumPads {
    List<DrumChain> getChains();

    int getChainCount();

    ValueChangedEventSource getChainsObservable();

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void addActiveChainListener(Listener listener);

    void removeActiveChainListener(Listener listener);
}
