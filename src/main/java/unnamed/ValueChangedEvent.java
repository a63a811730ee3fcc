package unnamed;

/**
 * The change of an {@link ObservableValue}: its source, the new and the old value.
 */
public class ValueChangedEvent extends Event implements ValueChangeEvent {

    public ValueChangedEvent(final Object source, final Object newValue, final Object oldValue) {
        super(source, newValue, oldValue);
    }
}
