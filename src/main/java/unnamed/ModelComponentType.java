package unnamed;

/**
 * The type of a {@link ModelComponent} that is shown as a widget (a mapping of a controller): a widget type whose
 * objects can be named, locked and reset.
 */
public abstract class ModelComponentType extends WidgetType implements Lockable, Nameable, Resettable, Environment {
    protected ModelComponentType(String name, int id) {
        super(name, id);
    }

    /** A new component of this type. */
    protected ModelComponent createModelComponent() {
        throw new UnsupportedOperationException(getName() + " makes no components of its own");
    }
}
