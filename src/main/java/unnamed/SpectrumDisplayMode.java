package unnamed;

/** How a spectrum is drawn: not at all, as a line, filled below the line, as one bar per bin, or as dots. */
public enum SpectrumDisplayMode
{
    NONE,
    LINE,
    FILL,
    BINS,
    DOTS;

    /** The mode of a stored value (its ordinal); values out of range show nothing. */
    public static SpectrumDisplayMode fromValue(final int value)
    {
        final SpectrumDisplayMode[] modes = values();
        return value >= 0 && value < modes.length ? modes[value] : NONE;
    }
}
