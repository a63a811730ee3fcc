package unnamed;

/** A value range shown and edited on a logarithmic scale (frequencies, times). */
public class LogValueRangeSource extends ValueRangeSource {
    protected LogValueRangeSource(double min, double max, double defaultValue, ParameterUnit valueUnit) {
        super(min, max, defaultValue, ParameterUnit.NONE, valueUnit);
    }

    public static LogValueRangeSource create(double min, double max, double defaultValue, ParameterUnit valueUnit) {
        return new LogValueRangeSource(min, max, defaultValue, valueUnit);
    }
}
