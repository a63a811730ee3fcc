package unnamed;

/**
 * A field of a model object type: its name (as stored), its id (as the descriptor's accessors switch on it), the
 * descriptor of the type it belongs to and its flags.
 */
public abstract class FieldDescriptor {
	private final String name;
	private final int id;
	private final ModelObjectDescriptor owner;
	private final int flags;

	protected FieldDescriptor(String name, int id, ModelObjectDescriptor owner, int flags) {
		assert DescriptorChecks.check(name != null);
		assert DescriptorChecks.check(id != 0);
		this.name = name;
		this.id = id;
		this.owner = owner;
		this.flags = flags;
	}

	public String getName() {
		return name;
	}

	public int getId() {
		return id;
	}

	public ModelObjectDescriptor getOwner() {
		return owner;
	}

	public int getFlags() {
		return flags;
	}

	@Override
	public String toString() {
		return name + " (" + id + ")";
	}
}
