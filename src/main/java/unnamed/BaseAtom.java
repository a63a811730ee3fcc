package unnamed;

import com.drarovan.ramona.core.ModelObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The type of an atom of a Nitro device: its name and id, its parameters and the model object that holds an atom's
 * state. Types are set up with {@link #initialize()} and let go with {@link #close()}.
 */
public abstract class BaseAtom
{
    /** The parameters every atom has. */
    public static final List DEFAULTS = Collections.unmodifiableList(new ArrayList());

    private final String name;
    private final int id;
    private final List parameters = new ArrayList();
    private boolean open;

    protected BaseAtom(final String name, final int id)
    {
        this.name = name;
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public int getId()
    {
        return id;
    }

    public abstract void initialize();

    protected void addParameters(final List list)
    {
        parameters.addAll(list);
        open = true;
    }

    public List getParameters()
    {
        return Collections.unmodifiableList(parameters);
    }

    public boolean isOpen()
    {
        return open;
    }

    public void close()
    {
        parameters.clear();
        open = false;
    }

    public abstract Class getAtomClass();

    /** Whether the atom's output does not change while the device runs. */
    public boolean isStatic()
    {
        return false;
    }

    public boolean isSerializable()
    {
        return true;
    }

    public abstract String getTypeName();

    /** The model object of the atom. */
    public abstract ModelObject getContext();

    protected abstract ModelObject createContext();
}
