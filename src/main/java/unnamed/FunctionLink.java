package unnamed;

/** A function of a device that a view is linked to: the view hears each change of the function and paints again. */
public interface FunctionLink extends ValueChangedEventSource {
}
