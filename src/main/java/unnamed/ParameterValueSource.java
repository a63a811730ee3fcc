package unnamed;

/**
 * A parameter whose current value (and modulated value) is shown on screen, normalized to 0..1, with listeners told
 * when either changes. Used on the document thread.
 */
public interface ParameterValueSource {
    double getCurrentNormalizedValue();

    void addCurrentNormalizedValueChangedListener(Runnable listener);

    void removeCurrentNormalizedValueChangedListener(Runnable listener);

    double getCurrentNormalizedModulatedValue();

    void addCurrentNormalizedModulatedValueChangedListener(Runnable listener);

    void removeCurrentNormalizedModulatedValueChangedListener(Runnable listener);

    TruncatableString createTruncatableStringForCurrentValue();

    TruncatableString createTruncatableStringForCurrentModulatedValue();
}
