package unnamed;

import com.drarovan.ramona.core.DataObject;
import com.drarovan.ramona.core.DeviceContext;

/** A view of the model: gives its descriptors and its copy as each kind of model object. */
public interface ViewObject {
    TypeDescriptor getTypeDescriptor();

    DataObject copyObject();

    ViewDescriptor getViewDescriptor();

    ModelObject copyModel();

    DeviceContext copyContext();

    BaseDescriptor getBaseDescriptor();

    Object clone();
}
