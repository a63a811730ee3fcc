package unnamed;

/** A widget around spectrum views that gives the colours of their rainbow, from the lowest to the highest frequency. */
public interface SpectrumColoring
{
    /**
     * Index 0 holds the lowest frequency's colour and the last index the highest.
     */
    ObjectValue[] getRainbowColors();
}
