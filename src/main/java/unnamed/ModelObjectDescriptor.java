package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Describes a type of model object: its name and id, the type it extends (registered in {@link #setup()}), its
 * fields and properties, and typed access to the fields of an object by field id. A subclass handles the ids of its
 * own fields and hands the others to its super class; an id nobody handles is an error.
 */
public abstract class ModelObjectDescriptor {

	/** The type every model object type extends; it has no fields of its own. */
	public static final ModelObjectDescriptor BASE_INSTANCE = new ModelObjectDescriptor("model_object", 1) {
		@Override
		public Class getTargetClass() {
			return ModelObject.class;
		}
	};

	private final String name;
	private final int id;
	/**
	 * Set through register(), normally from setup(); stays null for the base type, so its field
	 * list is empty.
	 */
	private ModelObjectDescriptor parent;
	/**
	 * Null until first asked for and again after reset(); otherwise an unmodifiable list, parent
	 * fields first.
	 */
	private List fields;
	/**
	 * Insertion-ordered; rebuilt along with the fields, the parent's entries first, so read it
	 * only through getProperty().
	 */
	private final Map properties = new LinkedHashMap();

	protected ModelObjectDescriptor(String name, int id) {
		// The name also goes into the error messages of the typed accessors.
		assert DescriptorChecks.check(name != null);
		this.name = name;
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public int getId() {
		return id;
	}

	/** The class of the objects of this type. */
	public abstract Class getTargetClass();

	/** Registers the type this one extends; called once before the fields are first collected. */
	public void setup() {
	}

	protected void register(ModelObjectDescriptor parentDescriptor) {
		// A type may not extend itself directly.
		assert DescriptorChecks.check(parentDescriptor != this);
		parent = parentDescriptor;
	}

	public ModelObjectDescriptor getParent() {
		return parent;
	}

	/** The fields of the type, those of the types it extends first. */
	public synchronized List getFields() {
		if (fields == null) {
			// Runs again after every reset(), so setup() has to bear being called more than once.
			setup();
			// Cleared first: collecting adds the properties again, and a collection after reset()
			// would otherwise keep old entries.
			properties.clear();
			final List list = new ArrayList();
			// An override of collectFields has to call super to get the parent's fields and
			// properties.
			collectFields(list);
			fields = Collections.unmodifiableList(list);
		}
		return fields;
	}

	/** Forgets the collected fields; they are collected again when next asked for. */
	public synchronized void reset() {
		fields = null;
	}

	public FieldDescriptor getField(int fieldId) {
		for (Object field : getFields())
			if (((FieldDescriptor) field).getId() == fieldId)
				return (FieldDescriptor) field;
		// Null when neither this type nor a type it extends has the id; the search is linear.
		return null;
	}

	protected void collectFields(List list) {
		if (parent != null) {
			// Takes the parent's lock while this one's is held, always child before parent; the
			// parent's properties are complete once its fields are.
			list.addAll(parent.getFields());
			properties.putAll(parent.properties);
		}
	}

	protected void addField(FieldDescriptor field, List list) {
		assert DescriptorChecks.check(field != null);
		// Duplicates are checked only when assertions are enabled.
		assert DescriptorChecks.check(!list.contains(field));
		list.add(field);
	}

	protected void addProperty(String key, Object value) {
		// Call from collectFields: a property added elsewhere is dropped at the next collection
		// after reset().
		properties.put(key, value);
	}

	/** A property of the type (such as "not_engine": objects the engine does not see), or null. */
	public Object getProperty(String key) {
		// Collects the fields first, since the properties are filled only while collecting.
		getFields();
		return properties.get(key);
	}

	/**
	 * Thrown by every typed accessor that no subclass handles, e.g. "Type model_object has no int
	 * field 7".
	 */
	private IllegalArgumentException unknownField(String kind, int fieldId) {
		return new IllegalArgumentException("Type " + name + " has no " + kind + " field " + fieldId);
	}

	// Typed access by field id: the ids of the subclass's fields are handled by the subclass.

	protected void setIntField(DeviceContext object, int fieldId, int value) {
		throw unknownField("int", fieldId);
	}

	protected void setIntField(ModelContext object, int fieldId, int value) {
		throw unknownField("int", fieldId);
	}

	public int getIntValue(DeviceContext object, int fieldId) {
		throw unknownField("int", fieldId);
	}

	public int getIntValue(ModelContext object, int fieldId) {
		throw unknownField("int", fieldId);
	}

	public void setIntValue(ModelContext object, int fieldId, int value) {
		throw unknownField("int", fieldId);
	}

	public void setIntIndex(ModelContext object, int fieldId, int value) {
		throw unknownField("int", fieldId);
	}

	public void setListener(ModelContext object, int fieldId, Listener2 listener) {
		throw unknownField("int", fieldId);
	}

	public void setListenerTarget(ModelContext object, int fieldId, Listener2 listener) {
		throw unknownField("int", fieldId);
	}

	protected void setStringField(ModelObject object, int fieldId, String value) {
		throw unknownField("string", fieldId);
	}

	protected void setStringField(ModelContext object, int fieldId, String value) {
		throw unknownField("string", fieldId);
	}

	public String getStringValue(ModelObject object, int fieldId) {
		throw unknownField("string", fieldId);
	}

	public String getStringValue(ModelContext object, int fieldId) {
		throw unknownField("string", fieldId);
	}

	public void setStringValue(ModelObject object, int fieldId, String value) {
		throw unknownField("string", fieldId);
	}

	public void setStringValue(ModelContext object, int fieldId, String value) {
		throw unknownField("string", fieldId);
	}

	public void setStringOther(ModelObject object, int fieldId, String value) {
		throw unknownField("string", fieldId);
	}

	public void setStringOther(ModelContext object, int fieldId, String value) {
		throw unknownField("string", fieldId);
	}

	public void setEventValue(ModelObject object, int fieldId, Listener2 listener) {
		throw unknownField("string", fieldId);
	}

	public void setEventValue(ModelContext object, int fieldId, Listener2 listener) {
		throw unknownField("string", fieldId);
	}

	public void setEventTarget(ModelObject object, int fieldId, Listener2 listener) {
		throw unknownField("string", fieldId);
	}

	public void setEventTarget(ModelContext object, int fieldId, Listener2 listener) {
		throw unknownField("string", fieldId);
	}

	protected void setUuidField(ModelContext object, int fieldId, UUID value) {
		throw unknownField("id", fieldId);
	}

	public UUID getUuidValue(ModelContext object, int fieldId) {
		throw unknownField("id", fieldId);
	}
}
