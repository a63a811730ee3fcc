package unnamed;

/** A view that shows the spectrum of a {@link SpectrumModel}. */
public interface FrequencySpectrumWidgetApi
{
    /**
     * The spectrum values the view paints.
     */
    float[] getSpectrum();
}
