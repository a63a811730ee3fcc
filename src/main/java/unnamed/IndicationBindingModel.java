package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelObject;

/**
 * A binding of three status indications (primary, secondary, tertiary) as the model sees it: its descriptor and
 * copies of it. It is consistent once it holds all three.
 */
public interface IndicationBindingModel {
    StatusIndicationModel getPrimary();

    StatusIndicationModel getSecondary();

    StatusIndicationModel getTertiary();

    DeviceContext copyContext();

    ModelDescriptor getModelDescriptor();

    ModelObject copyModel();

    TypeDescriptor getTypeDescriptor();

    /** Whether the binding holds all three indications. */
    default boolean isConsistent() {
        return getPrimary() != null && getSecondary() != null && getTertiary() != null;
    }
}
