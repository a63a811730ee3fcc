package unnamed;

import com.drarovan.ramona.core.AtomObject;
import com.drarovan.ramona.core.BaseObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The type of the mappings of a controller to the program (which input a mapping listens to): its super type, its
 * int fields ({@link NumericParameter}) and its properties. A type reads and writes the fields it knows by their ids
 * and hands the others to its super type; an id no type knows is an error.
 */
public abstract class ControllerMappingSetup extends Host {
    /**
     * The root type: it sets no super type, so readAtomInt, readIntField and their writers throw
     * for every id that reaches it.
     */
    public static final ControllerMappingSetup TYPE = new ControllerMappingSetup("controller_mapping", 1598) {
        @Override
        public void initParameters() {
        }

        @Override
        public Class getTargetClass() {
            return Object.class;
        }
    };

    private ControllerMappingSetup superType;
    private final Map<String, Object> properties = new HashMap<>();

    protected ControllerMappingSetup(String name, int type) {
        super(name, type);
    }

    /** Sets the super type; sub types call {@link #setSuperType} here. */
    public abstract void initParameters();

    protected void setSuperType(ControllerMappingSetup superType) {
        // A type may not be its own super type, or every read and write of an unknown id would
        // call itself without end.
        assert DebugChecks.checkCodeGen(superType != this);
        this.superType = superType;
    }

    /** Adds the fields of this type to the list; sub types call super first. */
    protected void addParameters(List list) {
    }

    protected void addParameter(NumericParameter parameter, List list) {
        assert DebugChecks.checkCodeGen(parameter != null);
        // Keeps each field once, so a field added by both a type and its super type is listed a
        // single time.
        if (!list.contains(parameter)) {
            list.add(parameter);
        }
    }

    /** Sets a property of the type, e.g. "not_engine" for types the engine does not see. */
    protected void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    /** The class of the objects of this type. */
    public abstract Class getTargetClass();

    protected void writeAtomInt(AtomObject atom, int variableId, int value) {
        // Ids this type does not know pass up the chain of super types; the last type with no
        // super type throws.
        if (superType != null) {
            superType.writeAtomInt(atom, variableId, value);
            return;
        }
        throw unknownField(variableId);
    }

    public int readAtomInt(AtomObject atom, int variableId) {
        if (superType != null) {
            return superType.readAtomInt(atom, variableId);
        }
        throw unknownField(variableId);
    }

    protected void writeIntField(BaseObject object, int variableId, int value) {
        if (superType != null) {
            superType.writeIntField(object, variableId, value);
            return;
        }
        throw unknownField(variableId);
    }

    public int readIntField(BaseObject object, int variableId) {
        if (superType != null) {
            return superType.readIntField(object, variableId);
        }
        throw unknownField(variableId);
    }

    /**
     * Returned, not thrown, so callers write "throw" and the compiler sees that the method ends
     * there.
     */
    private IllegalArgumentException unknownField(int variableId) {
        return new IllegalArgumentException(getName() + " has no int field " + variableId);
    }
}
