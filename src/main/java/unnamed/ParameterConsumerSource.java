package unnamed;

/** A source of parameter values for the slots that consume them (modulation, display lines), by slot index. */
public interface ParameterConsumerSource {
    boolean hasValue(int index);

    Object getValue(int index);
}
