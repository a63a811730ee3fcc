package unnamed;

/** An object of the model (the {@link ModelObject}) under the name the bases of parameter objects use. */
public abstract class ModelBase extends ModelObject {
    protected ModelBase() {
    }
}
