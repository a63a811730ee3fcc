package unnamed;

/** What a spectrum view shows: the source of the spectrum, and how it is drawn and coloured. */
public interface SpectrumTarget
{
    /** The source of the spectrum, a {@link SpectrumModel} where there is one to show. */
    DataSource getDataSource();

    /**
     * How the spectrum is drawn; its colouring comes from getColorMode.
     */
    SpectrumDisplayMode getDisplayMode();

    ColorMode getColorMode();
}
