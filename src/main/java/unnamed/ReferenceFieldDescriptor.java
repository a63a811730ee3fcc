package unnamed;

/** A field of a model object type that refers to another object, and how strongly: a strong field owns the object. */
public class ReferenceFieldDescriptor extends FieldDescriptor {
	private final ReferenceStrength strength;

	public ReferenceFieldDescriptor(String name, int id, ModelObjectDescriptor owner, ReferenceStrength strength,
			int flags) {
		super(name, id, owner, flags);
		this.strength = strength;
	}

	public ReferenceStrength strength() {
		return strength;
	}
}
