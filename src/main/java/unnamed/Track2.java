package unnamed;

import com.drarovan.flt.document.core.master.device.DeviceSource;

/** A device of a track's chain that holds a browsing of its own (to replace it or insert after it). */
public interface Track2 extends DeviceSource {
    /** The device's browsing, a {@link BrowserContext} or null; tells its listeners when it changes. */
    ObservableValue getInsertSessionValue();

    /** Whether the device's track is frozen (rendered to audio): then its parameters cannot be changed or mapped. */
    default boolean isFrozen() {
        return false;
    }

    /** The map from the tracks of the layered device's layers to this device's tracks, or null. */
    default LayerMap layerMapFor(Track2 layerTrack) {
        return null;
    }
}
