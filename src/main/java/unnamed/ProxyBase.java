/*
 * Routes every proxy view through two methods: each kindAs accessor returns kind(), and each
 * copyAs accessor and clone() return createValue(). createValue() hands this object to a new
 * ProxyFactory. A subclass that overrides kind() or createValue() therefore changes all the
 * matching views at once.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;
import com.drarovan.ramona.core.ProxyFactory;

public abstract class ProxyBase extends ObjectBase implements ProxyContext {
    protected ProxyBase() {
    }
    
    protected final void reset() {
    }
    
    public ProxyValue createValue() {
        // Casting this to ProxyValue means the concrete subclass must be a ProxyValue, or this
        // call throws ClassCastException.
        return (ProxyValue)new ProxyFactory().create((ProxyValue)this);
    }
    
    public ProxyKind kind() {
        return ProxyKind.DEFAULT;
    }
    
    @Override
    public Host kindAsHost() {
        return this.kind();
    }
    
    @Override
    public ModelContext copyAsModelContext() {
        return this.createValue();
    }
    
    @Override
    public ProxyNode kindAsNode() {
        return this.kind();
    }
    
    @Override
    public ObjectBase copyAsObject() {
        return this.createValue();
    }
    
    @Override
    public ProxyLink kindAsLink() {
        return this.kind();
    }
    
    @Override
    public ComponentView copyAsComponentView() {
        return this.createValue();
    }
    
    @Override
    public ProxyState kindAsState() {
        return this.kind();
    }
    
    @Override
    public ProxyTree copyAsTree() {
        return this.createValue();
    }
    
    @Override
    public DeviceContext copyAsDeviceContext() {
        return this.createValue();
    }
    
    @Override
    public Environment kindAsEnvironment() {
        return this.kind();
    }
    
    /**
     * Returns the factory copy instead of calling super.clone(), so no Cloneable check or
     * field-by-field copy takes place.
     */
    @Override
    public Object clone() {
        return this.createValue();
    }
}
