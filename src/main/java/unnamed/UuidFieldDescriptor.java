package unnamed;

import java.util.UUID;

/**
 * A field of a model object type that holds an id.
 */
public class UuidFieldDescriptor extends FieldDescriptor {
	private final UUID defaultValue;

	public UuidFieldDescriptor(String name, int id, ModelObjectDescriptor owner, UUID defaultValue, int flags) {
		super(name, id, owner, flags);
		this.defaultValue = defaultValue;
	}

	public UUID getDefaultValue() {
		return defaultValue;
	}
}
