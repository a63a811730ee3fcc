package unnamed;

/**
 * The type system (repository) of the model: the built-in types the data types derive from and the base types of the
 * routing models ({@link Host#getTypeSystem()}, {@link Host#getRepository()}).
 */
public final class TypeSystem {
    private static final TypeSystem INSTANCE = new TypeSystem();

    private final TypeBuiltins builtins = new TypeBuiltins();
    private final RoutingModels routingModels = new RoutingModels();

    private TypeSystem() {
    }

    public static TypeSystem getInstance() {
        return INSTANCE;
    }

    public TypeBuiltins getBuiltins() {
        return builtins;
    }

    public RoutingModels getRoutingModels() {
        return routingModels;
    }
}
