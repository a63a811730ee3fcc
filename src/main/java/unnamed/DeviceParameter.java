package unnamed;

import com.drarovan.flt.document.core.iface.Document;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

/**
 * A parameter of a device or of a mixer channel (a volume, the cue mix ...): a value in a range with a name and a
 * default, that the user interface, automation and controllers read and set. Its listeners hear each change as a
 * {@link ValueChangedEvent}. A controller that touches the parameter overrides its automation until the override is
 * aborted.
 */
public class DeviceParameter extends ParameterAtom implements ObservableValue, AutomationTarget {
    private final String mName;
    private final double mMinimum;
    private final double mMaximum;
    private final double mDefaultValue;
    private double mValue;
    private boolean mOverridden;
    private Document mDocument;
    private final Set<UUID> mControllerIndications = new LinkedHashSet<>();
    private final ObservableValueBase mListeners = new ObservableValueBase();
    private final java.util.List<Routing> mRoutings = new java.util.ArrayList<>();
    private boolean mRoutingsEnabled = true;

    public DeviceParameter(String id, String name, double minimum, double maximum, double defaultValue) {
        super(id);
        assert Assertions.check(minimum < maximum);
        assert Assertions.check(defaultValue >= minimum && defaultValue <= maximum);
        mName = name;
        mMinimum = minimum;
        mMaximum = maximum;
        mDefaultValue = defaultValue;
        mValue = defaultValue;
    }

    public String getName() {
        return mName;
    }

    /** The key the parameter is found by in its device (its id). */
    public String getKey() {
        return id();
    }

    public String getDisplayName() {
        return mName;
    }

    public double getDefaultValue() {
        return mDefaultValue;
    }

    /** A parameter of the same kind, range and value, of no device yet. */
    public DeviceParameter copy() {
        final DeviceParameter copy = new DeviceParameter(id(), mName, mMinimum, mMaximum, mDefaultValue);
        copy.setValue(mValue);
        return copy;
    }

    /** The parameter's current value as a Nitro constant under its key, as a compile binds a property. */
    public ConstDeclaration toDeclaration() {
        return FloatPropertyValue.create(getKey(), mValue).toDeclaration();
    }

    /** The document the parameter belongs to, or null. */
    public Document getDocument() {
        return mDocument;
    }

    public void setDocument(Document document) {
        mDocument = document;
    }

    public double getMinimum() {
        return mMinimum;
    }

    public double getMaximum() {
        return mMaximum;
    }

    public double getCurrentValue() {
        return mValue;
    }

    /** The value with its modulation; no modulator moves it yet. */
    public double getModulatedValue() {
        return mValue;
    }

    @Override
    public Object getValue() {
        return mValue;
    }

    @Override
    public boolean isSettable() {
        return true;
    }

    /** Sets the value, kept in the range; listeners hear the change. */
    public void setValue(double value) {
        final double old = mValue;
        mValue = MathUtil.clamp(value, mMinimum, mMaximum);
        if (mValue != old) {
            mListeners.fireValueChanged(this, mValue, old);
        }
    }

    /** Moves the value by a part (-1..1) of its range. */
    public void incrementNormalizedValue(double increment) {
        setValue(mValue + increment * (mMaximum - mMinimum));
    }

    public void resetToDefault() {
        setValue(mDefaultValue);
    }

    public boolean isOverridden() {
        return mOverridden;
    }

    /** A controller or the user started to adjust the value: it overrides the automation. */
    public void beginOverride() {
        mOverridden = true;
    }

    /** Hands the value back to its automation. */
    public void abortOverride() {
        mOverridden = false;
    }

    /** The parameter's device, as a device of its track's chain, or null. */
    public Track2 getTrack() {
        return getDevice() instanceof Track2 ? (Track2) getDevice() : null;
    }

    /** The model object of the parameter's device, or null. */
    public com.drarovan.ramona.core.ModelObject getDeviceContext() {
        return getDevice() instanceof com.drarovan.ramona.core.ModelObject ? (com.drarovan.ramona.core.ModelObject) getDevice() : null;
    }

    /** The mixer of the parameter's track, where it has one. */
    public Mixer getMixer() {
        final Object mixer = track() != null ? track().mixer() : null;
        return mixer instanceof Mixer ? (Mixer) mixer : null;
    }

    /** The modulator of the parameter's first routing from a modulator, or null. */
    public Modulator getModulatorSource() {
        for (Routing routing : mRoutings) {
            if (routing.getSource() instanceof Modulator) {
                return (Modulator) routing.getSource();
            }
        }
        return null;
    }

    /** The nearest part around the parameter that is of the type: its device, its track, the track's channel, its document; or null. */
    public Object getComponent(Class type) {
        final Object[] parts = {getDevice(), track(), track() != null ? track().channel() : null, mDocument};
        for (Object part : parts) {
            if (type.isInstance(part)) {
                return part;
            }
        }
        return null;
    }

    /** How many automation lanes of the parameter its track has. */
    public int getAutomationCount() {
        final FlagListHandler handler = (FlagListHandler) getComponent(FlagListHandler.class);
        return handler != null && handler.findLane(this) != null ? 1 : 0;
    }

    public boolean canDeleteAutomation() {
        return getAutomationCount() > 0;
    }

    /** Whether the parameter can be given an automation lane: it is exposed to automation. */
    public boolean canAddLane() {
        return isExposed();
    }

    public Runnable createAddLaneAction() {
        return () -> {
            final FlagListHandler handler = (FlagListHandler) getComponent(FlagListHandler.class);
            if (handler != null) {
                handler.addLane(this);
            }
        };
    }

    /** Whether modulation sources can be routed to the parameter. */
    public boolean isModulatable() {
        return isExposed();
    }

    public int getRoutingCount() {
        return mRoutings.size();
    }

    public java.util.List<Routing> getRoutings() {
        return java.util.Collections.unmodifiableList(new java.util.ArrayList<>(mRoutings));
    }

    /** Removes all modulation routings of the parameter. */
    public void clearRoutings() {
        mRoutings.clear();
    }

    /** Turns the modulation of the parameter back on, as it is by default. */
    public void resetRoutings() {
        mRoutingsEnabled = true;
    }

    /** Turns the modulation of the parameter off or on. */
    public void toggleRoutings() {
        mRoutingsEnabled = !mRoutingsEnabled;
    }

    /** Shows that a controller controls the parameter, under the controller's token. */
    public void addControllerIndication(UUID token) {
        mControllerIndications.add(token);
    }

    public void removeControllerIndication(UUID token) {
        mControllerIndications.remove(token);
    }

    public TruncatableString createTruncatableStringForCurrentValue() {
        return new PlainTruncatableString(format(mValue));
    }

    public TruncatableString createTruncatableStringForCurrentModulatedValue() {
        return new PlainTruncatableString(format(getModulatedValue()));
    }

    private static String format(double value) {
        return String.format(Locale.ENGLISH, "%.2f", value);
    }

    @Override
    public void addListener(Listener listener) {
        mListeners.addListener(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        mListeners.removeListener(listener);
    }
}
