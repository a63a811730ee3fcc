package unnamed;

import com.drarovan.ramona.core.DataObject;
import com.drarovan.ramona.core.DeviceContext;

/** A parameter as the model sees it: its descriptors and copies of it under the types they are asked for. */
public interface ParameterLike {
    TypeDescriptor getTypeDescriptor();

    DataObject copyObject();

    ObjectClassDescriptor getObjectDescriptor();

    ParameterBase copyParameter();

    DeviceContext copyContext();

    BaseDescriptor getBaseDescriptor();
}
