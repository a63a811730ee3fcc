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
public class DeviceParameter extends ParameterAtom implements ObservableValue {
    private final String mName;
    private final double mMinimum;
    private final double mMaximum;
    private final double mDefaultValue;
    private double mValue;
    private boolean mOverridden;
    private Document mDocument;
    private final Set<UUID> mControllerIndications = new LinkedHashSet<>();
    private final ObservableValueBase mListeners = new ObservableValueBase();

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
