package unnamed;

/** The state of a style: it knows its style type and copies itself, to be changed without changing the original. */
public interface StyleState {
    StyleType getStyleType();

    StyleState copyStyleState();
}
