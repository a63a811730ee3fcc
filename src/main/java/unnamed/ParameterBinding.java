package unnamed;

import com.drarovan.flt.document.core.master.device.DeviceBase;

/** A parameter of a device found by its path; the device makes it when it does not hold it yet. */
public class ParameterBinding extends ParameterTarget {
    private final DeviceBase mDevice;
    private final ValueRangeSource mValueType;

    private ParameterBinding(DeviceBase device, ParameterAtom atom, ValueRangeSource valueType) {
        super(atom);
        mDevice = device;
        mValueType = valueType;
    }

    public static ParameterBinding bind(DeviceBase device, String path, ValueRangeSource valueType) {
        return new ParameterBinding(device, device.atom(path, valueType), valueType);
    }

    public DeviceBase device() {
        return mDevice;
    }

    @Override
    public NoteTrack defaultTrack() {
        return mDevice.track();
    }

    @Override
    public InterpolationKind valueKind() {
        return mValueType;
    }
}
