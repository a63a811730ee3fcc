/*
 * Abstract node whose interface accessors resolve to one of two sources: the shared
 * NodeDefaults.INSTANCE for host, spec, meta and environment, or the result of copy() for model
 * context, settings, base view, device context and clone. Subclasses supply the real node; the
 * accessors only route through defaultValue() and copy().
 */
package unnamed;

import com.drarovan.ramona.core.ModelContext;
import com.drarovan.ramona.core.ModelObject;
import com.drarovan.ramona.core.NodeCopier;

public abstract class AbstractRamonaNode extends BaseNode implements NodeInterface
{
    protected AbstractRamonaNode()
    {
    }

    protected final void setup()
    {
    }

    public CopyableNode copy()
    {
        // Both casts require the concrete subclass to be a CopyableNode and NodeCopier to return
        // one; otherwise a ClassCastException is thrown here and from every accessor that calls
        // copy().
        return (CopyableNode) new NodeCopier().copy((CopyableNode) this);
    }

    public NodeDefaults defaultValue()
    {
        return NodeDefaults.INSTANCE;
    }

    @Override
    public Host getHost()
    {
        return defaultValue();
    }

    @Override
    public ModelContext getModelContext()
    {
        return copy();
    }

    @Override
    public NodeSpec getSpec()
    {
        return defaultValue();
    }

    @Override
    public BaseNode asBase()
    {
        return (BaseNode) copy();
    }

    @Override
    public NodeMeta getMeta()
    {
        return defaultValue();
    }

    @Override
    public NodeSettings getSettings()
    {
        return copy();
    }

    @Override
    public ModelObject getDeviceContext()
    {
        return (ModelObject) copy();
    }

    @Override
    public Environment getEnvironment()
    {
        return defaultValue();
    }

    @Override
    public Object clone()
    {
        return copy();
    }
}
