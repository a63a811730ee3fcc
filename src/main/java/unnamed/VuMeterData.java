package unnamed;

import com.drarovan.ramona.core.DeviceContext;

/**
 * The levels a VU meter shows: the RMS and the peak level ({@link VuMeterDataType}). A level is set checked (assign: the
 * data must be accessible) or as it is (store); its listeners hear each change.
 */
public class VuMeterData extends DeviceContext {
    private static VuMeterData defaultData;

    double rmsLevel;
    double peakLevel;
    private final ObservableValueBase rmsListeners = new ObservableValueBase();
    private final ObservableValueBase peakListeners = new ObservableValueBase();

    public VuMeterData() {
    }

    /** The shared data with both levels at 0; it cannot be changed. */
    public static synchronized VuMeterData defaultInstance() {
        if (defaultData == null) {
            defaultData = new VuMeterData();
            defaultData.freeze();
        }
        return defaultData;
    }

    public double getRmsLevel() {
        return rmsLevel;
    }

    public double getPeakLevel() {
        return peakLevel;
    }

    public void assignRmsLevel(final double value) {
        assert ModelAssertions.check(isAccessible() && !isFrozen());
        storeRmsLevel(value);
    }

    public void assignPeakLevel(final double value) {
        assert ModelAssertions.check(isAccessible() && !isFrozen());
        storePeakLevel(value);
    }

    public void storeRmsLevel(final double value) {
        final double old = rmsLevel;
        if (value != old) {
            rmsLevel = value;
            rmsListeners.fireValueChanged(this, value, old);
        }
    }

    public void storePeakLevel(final double value) {
        final double old = peakLevel;
        if (value != old) {
            peakLevel = value;
            peakListeners.fireValueChanged(this, value, old);
        }
    }

    public void writeRmsLevel(final Listener2 listener) {
        rmsListeners.addListener(listener);
    }

    public void writePeakLevel(final Listener2 listener) {
        peakListeners.addListener(listener);
    }

    public void applyRmsLevel(final Listener2 listener) {
        rmsListeners.removeListener(listener);
    }

    public void applyPeakLevel(final Listener2 listener) {
        peakListeners.removeListener(listener);
    }
}
