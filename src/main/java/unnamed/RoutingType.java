package unnamed;

/** The actions of a parameter's menu on all its modulation routings at once. */
final class RoutingType {
    static final BindingKey CLEAR = new BindingKey("clear-modulation-routings", "clear");
    static final BindingKey REMOVE = new BindingKey("remove-modulation-routings", "remove");
    static final BindingKey ENABLE = new BindingKey("toggle-modulation-routings", "enable");
    static final BindingKey RESET = new BindingKey("reset-modulation-routings", "reset");

    private RoutingType() {
    }
}
