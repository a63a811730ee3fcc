package unnamed;

/** A flag of the model on its own: the state an {@link ObservableFlag} is copied to. */
public class FlagState extends ObservableFlag implements InterpolationKind {
    public FlagState() {
    }
}
