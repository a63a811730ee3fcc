package unnamed;

/** Hears that a touch binding of a control changed: the one for touching (primary) or for releasing (secondary). */
public interface TouchBindingHandler {
    void onPrimaryBindingChanged(TouchBinding binding);

    void onSecondaryBindingChanged(TouchBinding binding);
}
