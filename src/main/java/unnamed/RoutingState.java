package unnamed;

/** Where a component's signal is routed from: the state of a side chain routing. */
public class RoutingState extends ModelObject {
    public static RoutingState createState() {
        return new RoutingState();
    }

    public RoutingState() {
    }
}
