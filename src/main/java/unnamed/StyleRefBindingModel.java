package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelObject;

/**
 * A binding of two style references (primary and secondary) as the model sees it: its descriptor and copies of it.
 */
public interface StyleRefBindingModel {
    PrimaryStyleRefModel getPrimary();

    SecondaryStyleRefModel getSecondary();

    DeviceContext copyContext();

    ModelDescriptor getModelDescriptor();

    ModelObject copyModel();

    TypeDescriptor getTypeDescriptor();
}
