package unnamed;

/** The type of the states of a style: what a {@link StyleState} is made and described by. */
public interface StyleType {
    String getName();
}
