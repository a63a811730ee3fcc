package unnamed;

/** A modulation source (a modulator of the device, an expression ...) that parameters are routed from. */
public interface RoutingSource {
    /** The name of the source as it shows in menus; its value is a String. */
    ObservableValue getLabel();

    boolean isEnabled();

    /** Shows the source with the assignment selected, to edit it. */
    void assign(Object assignment);
}
