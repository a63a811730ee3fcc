package unnamed;

/** How a spectrum is coloured: in the view's colour, or by frequency in the colours of the rainbow. */
public enum ColorMode
{
    SOLID,
    FREQUENCY_RAINBOW
}
