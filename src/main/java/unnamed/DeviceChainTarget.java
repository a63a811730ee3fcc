package unnamed;

import com.drarovan.base.serial.SerializationException;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.document.core.master.device.DeviceBase;
import com.drarovan.flt.document.core.master.device.DeviceDefinition;
import com.drarovan.flt.document.core.master.device.DeviceSource;

import java.util.List;

/**
 * A chain of devices of a document (a track's devices, in signal order) as the device banks of the extensions and
 * the browser's insert actions see it.
 */
public interface DeviceChainTarget extends Browsable {
    /** The devices, in signal order. */
    List<DeviceSource> getDevices();

    default int getDeviceCount() {
        return getDevices().size();
    }

    default DeviceSource getDevice(int index) {
        return getDevices().get(index);
    }

    /** The document the chain belongs to. */
    Document getDocument();

    /** The browsing the chain shows of its own, or null; the chains of the program's tracks show none. */
    default PreviewSession getPreviewSession() {
        return null;
    }

    /** Tells the listener when the chain's own browsing changes (an {@link Event} with the new one). */
    default void addPreviewSessionListener(Listener listener) {
    }

    default void removePreviewSessionListener(Listener listener) {
    }

    /** Makes a device of the definition and puts it at the index of the chain. */
    DeviceBase insertDevice(DeviceDefinition definition, int index) throws SerializationException;

    /** The device chain of a track of the document. */
    static DeviceChainTarget of(final DeviceChain chain, final Document document) {
        assert Assertions.check(chain != null);
        return new DeviceChainTarget() {
            @Override
            public List<DeviceSource> getDevices() {
                return chain.getDevices();
            }

            @Override
            public Document getDocument() {
                return document;
            }

            @Override
            public DeviceBase insertDevice(DeviceDefinition definition, int index) throws SerializationException {
                return chain.insertDevice(definition, index, true, null);
            }

            @Override
            public boolean equals(Object other) {
                return other instanceof DeviceChainTarget && other.getClass() == getClass()
                        && ((DeviceChainTarget) other).getDevices() == getDevices();
            }

            @Override
            public int hashCode() {
                return System.identityHashCode(chain.getDevices());
            }
        };
    }
}
