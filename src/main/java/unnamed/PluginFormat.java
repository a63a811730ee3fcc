package unnamed;

/** A plug-in format variant by architecture: its id, its four-character code and its place in the format list. */
public abstract class PluginFormat {
    private final String id;
    private final int code;
    private final int order;

    protected PluginFormat(String id, int code, int order) {
        this.id = id;
        this.code = code;
        this.order = order;
    }

    public String getId() {
        return id;
    }

    public int getCode() {
        return code;
    }

    public int getOrder() {
        return order;
    }

    public abstract Architecture getArchitecture();

    @Override
    public String toString() {
        return id;
    }
}
