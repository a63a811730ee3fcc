package unnamed;

/** A property of a widget that can be bound to a value of the model: it then shows and sets that value. */
public interface Bindable {
    void bindTo(Object source);
}
