package unnamed;

/** Hears the events of parameters: each change comes as an {@link Event}. */
public interface ParameterEvents extends Listener2 {
}
