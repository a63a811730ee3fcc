package unnamed;

/** A parameter of the document: a value with an id, held by a track or a device. */
public abstract class ParameterAtom implements ValueChangedEventSource,
        com.drarovan.flt.document.core.iface.Identifiable {
    private final String mId;
    private boolean mExposed = true;
    private NoteTrack mTrack;

    protected ParameterAtom(String id) {
        mId = id;
    }

    public String id() {
        return mId;
    }

    public boolean isExposed() {
        return mExposed;
    }

    public void setExposed(boolean exposed) {
        mExposed = exposed;
    }

    /** The track this parameter belongs to, or null while it belongs to none. */
    public NoteTrack track() {
        return mTrack;
    }

    public void setTrack(NoteTrack track) {
        mTrack = track;
    }

    private com.drarovan.flt.document.core.master.device.Device mDevice;

    /** The device this parameter belongs to, or null for a parameter of a track. */
    public com.drarovan.flt.document.core.master.device.Device getDevice() {
        return mDevice;
    }

    public void setDevice(com.drarovan.flt.document.core.master.device.Device device) {
        mDevice = device;
    }

    /** The range of the values: that of the parameter's kind, or 0 to 1. */
    public ValueRangeSource getValueRange() {
        return valueKind() instanceof ValueRangeSource ? (ValueRangeSource) valueKind() : ValueRangeSource.create(0, 1, 0);
    }

    /** The kind of the values of this parameter, for curves that automate it. */
    public InterpolationKind valueKind() {
        return null;
    }

    private final ObservableValueBase mListeners = new ObservableValueBase();

    /** Listeners hear each change of the value as a {@link ValueChangedEvent}. */
    @Override
    public void addListener(Listener listener) {
        mListeners.addListener(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        mListeners.removeListener(listener);
    }

    /** Tells the listeners, and the project of the parameter's track, that the value changed. */
    protected void fireValueChanged(Object newValue, Object oldValue) {
        mListeners.fireValueChanged(this, newValue, oldValue);
        final Project2 project = mTrack != null ? mTrack.getProject() : null;
        if (project != null) {
            project.notifyChanged();
        }
    }
}
