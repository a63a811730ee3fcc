package unnamed;

/** The base types of the routing models: "io_bus_preset", the abstract type of the presets of I/O buses. */
public final class RoutingModels {
    private final Host ioBusPreset = new Host("io_bus_preset", 0) {
        @Override
        public Class getInstanceClass() {
            return IoBusPreset.class;
        }

        @Override
        public String getCategory() {
            return "routing";
        }
    };

    RoutingModels() {
    }

    public Host getIoBusPreset() {
        return ioBusPreset;
    }
}
