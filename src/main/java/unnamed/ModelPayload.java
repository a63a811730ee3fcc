package unnamed;

/** A value handed to a value holder to be set as its model value: a view model. */
public interface ModelPayload {
}
