package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;

/**
 * An enum property object seen through its type and as a model object.
 */
public interface EnumPropertyState {
   Host getTypeDescriptor();

   ModelContext copyAsModelContext();

   ModelObjectType getPropertyType();

   ModelObject copyAsBase();

   DeviceContext copyAsDeviceContext();

   DescriptorType getDescriptorType();
}
