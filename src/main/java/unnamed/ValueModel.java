package unnamed;

/** A model object that holds one value; sub classes make its first value. */
public abstract class ValueModel extends ListenableValueBase {
    protected ValueModel() {
    }
}
