package unnamed;

/** A change of a value, as the listeners of a selection hear it: where the value changed. */
public interface ValueChangeEvent {
    Object getSource();
}
