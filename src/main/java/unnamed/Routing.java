package unnamed;

/** A modulation routing of a parameter: a modulation source moving the parameter by an amount. */
public interface Routing {
    RoutingSource getSource();

    /** How far the source moves the parameter, -1..1 of its range. */
    double getAmount();

    /** The slot of the source the routing is assigned to. */
    Object getAssignment();
}
