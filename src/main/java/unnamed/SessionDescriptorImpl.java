package unnamed;

/** A session field of a browser type: its name and id, the type that holds it, the session's type and its flags. */
public class SessionDescriptorImpl implements SessionDescriptor {
    private final String name;
    private final int id;
    private final Host owner;
    private final String typeKey;
    private final String serialName;
    private final boolean optional;
    private final int flags;

    public SessionDescriptorImpl(String name, int id, Host owner, String typeKey, String serialName, boolean optional,
            int flags) {
        this.name = name;
        this.id = id;
        this.owner = owner;
        this.typeKey = typeKey;
        this.serialName = serialName;
        this.optional = optional;
        this.flags = flags;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public Host getOwner() {
        return owner;
    }

    @Override
    public String getTypeKey() {
        return typeKey;
    }

    /** The name the field is written under. */
    public String getSerialName() {
        return serialName;
    }

    /** Whether the field may be empty. */
    public boolean isOptional() {
        return optional;
    }

    public int getFlags() {
        return flags;
    }

    @Override
    public String toString() {
        return owner + "." + name;
    }
}
