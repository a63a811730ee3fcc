package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;

/**
 * An object of the model holding the switches of a track (active, selected, armed, soloed, muted): it gives its
 * type under the names its callers use, and copies of itself as its peer.
 */
public interface BoolTarget {
    Host getHost();

    TypeInfo getTypeInfo();

    TypeDescriptor getTypeDescriptor();

    Environment getEnvironment();

    ModelContext copyModelContext();

    ModelNode copyModelNode();

    ModelObject copyModelObject();

    DeviceContext copyDeviceContext();
}
