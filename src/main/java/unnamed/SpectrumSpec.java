package unnamed;

/**
 * The spec of a spectrum view: the spectrum comes from its input (a {@link SpectrumModel}), drawn as a line in one
 * colour.
 */
public class SpectrumSpec extends ComponentSpec implements SpectrumTarget {
    @Override
    public DataSource getDataSource() {
        final ObservableValue input = getInput();
        return input != null && input.getValue() instanceof DataSource ? (DataSource) input.getValue() : null;
    }

    @Override
    public SpectrumDisplayMode getDisplayMode() {
        return SpectrumDisplayMode.LINE;
    }

    @Override
    public ColorMode getColorMode() {
        return ColorMode.SOLID;
    }
}
