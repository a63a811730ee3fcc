package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;

/** A proxy of the model: its kind and copies of itself, under the names callers use. */
public interface ProxyContext {
    Host kindAsHost();

    ProxyNode kindAsNode();

    ProxyLink kindAsLink();

    ProxyState kindAsState();

    Environment kindAsEnvironment();

    ModelContext copyAsModelContext();

    ObjectBase copyAsObject();

    ComponentView copyAsComponentView();

    ProxyTree copyAsTree();

    DeviceContext copyAsDeviceContext();
}
