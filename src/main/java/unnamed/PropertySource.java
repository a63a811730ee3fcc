package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;

/**
 * A property object of a compiled program seen through its type and as a model object.
 */
public interface PropertySource {
   Host getHost();

   ModelContext getModelContext();

   PropertyType getPropertyType();

   AbstractProperty copyAsProperty();

   DeviceContext getDeviceContext();

   Environment getEnvironment();
}
