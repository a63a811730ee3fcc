/*
 * Holds a track's devices in one list, in signal order. Both add and insertDevice set the chain's
 * track on a device before storing it. devices() and getDevices() return that same list itself,
 * not a copy.
 */
package unnamed;

import com.drarovan.base.serial.SerializationException;
import com.drarovan.flt.document.core.master.device.DeviceBase;
import com.drarovan.flt.document.core.master.device.DeviceDefinition;
import com.drarovan.flt.document.core.master.device.DeviceSource;

import java.util.ArrayList;
import java.util.List;

/** The devices of a track, in signal order. */
public class DeviceChain {
    private final NoteTrack mTrack;
    private final List mDevices = new ArrayList<DeviceBase>();

    DeviceChain(NoteTrack track) {
        mTrack = track;
    }

    public List<DeviceSource> devices() {
        return mDevices;
    }

    public void add(DeviceBase device) {
        device.setTrack(mTrack);
        mDevices.add(device);
    }

    public int getDeviceCount() {
        return mDevices.size();
    }

    public List<DeviceSource> getDevices() {
        return mDevices;
    }

    /** Makes a device of the definition and puts it at the index of the chain. */
    public DeviceBase insertDevice(DeviceDefinition definition, int index, boolean select, InsertionContext context)
        throws SerializationException {
        final DeviceBase device = definition.create();
        device.setTrack(mTrack);
        // An index past the end appends. For example, with three devices an index of 10 becomes 3.
        // A negative index still makes ArrayList.add throw.
        mDevices.add(Math.min(index, mDevices.size()), device);
        return device;
    }
}
