package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The type of an object a document holds: its parent type, its fields, the class of its objects, whether the
 * user can create one and the category it is shown under. {@link #baseType} is the parent of all of them.
 */
public abstract class DocumentObjectType extends Host {
    /** The type all document object types descend from. */
    public static final DocumentObjectType baseType = new DocumentObjectType("document_object", 0) {
        @Override
        public Class getObjectClass() {
            return DeviceContext.class;
        }

        @Override
        protected DeviceContext createObject() {
            throw new UnsupportedOperationException("document_object is abstract");
        }
    };

    private DocumentObjectType parentType;
    private final List fields = new ArrayList();
    private boolean initialized;

    protected DocumentObjectType(final String name, final int id) {
        super(name, id);
    }

    /** Sub types set their parent type here. */
    public void defineFields() {
    }

    public void setParentType(final DocumentObjectType parentType) {
        this.parentType = parentType;
    }

    public DocumentObjectType getParentType() {
        return parentType;
    }

    /** Adds the fields of this type to the list; sub types call super first. */
    protected void collectFields(final List list) {
    }

    /** Initializes the type once: its parent type, then its fields. */
    public void initialize() {
        if (!initialized) {
            initialized = true;
            defineFields();
            collectFields(fields);
        }
    }

    public List getFields() {
        initialize();
        return Collections.unmodifiableList(fields);
    }

    public abstract Class getObjectClass();

    @Override
    public Class getJavaClass() {
        return getObjectClass();
    }

    /** Whether the user can create objects of this type. */
    public boolean isUserCreatable() {
        return true;
    }

    public String getCategory() {
        return parentType != null ? parentType.getCategory() : "";
    }

    /** Makes a new object of this type. */
    protected abstract DeviceContext createObject();
}
