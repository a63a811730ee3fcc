package unnamed;

/** A point of a curve over a logarithmic value range. */
public class LogRealPointSource extends RealPointSource {
    protected LogRealPointSource(double time, double value) {
        super(time, value);
    }

    public static LogRealPointSource create(double time, double value) {
        return new LogRealPointSource(time, value);
    }
}
