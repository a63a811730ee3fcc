package unnamed;

/** A value function of a component that the component's view can link to (see {@link FunctionLink}). */
public interface LinkableFunction extends ObservableValue, FunctionLink {
}
