package unnamed;

/**
 * A button among a controller's settings; its listeners hear when it is pressed.
 */
public interface SignalTarget extends ValueChangedEventSource {

    BooleanValue2 getEnabledValue();

    BooleanValue2 getVisibleValue();
}
