package unnamed;

import com.drarovan.flt.document.core.master.device.DeviceBase;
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
}
