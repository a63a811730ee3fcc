package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;

/** A parameter of the model: its model (the type that describes it) and its core, under the names callers use. */
public interface ParameterApi {
    Host getHost();

    RootDeviceProvider getRootDevice();

    ParameterModelRef getModelRef();

    ModelNode getModelNode();

    ModelSource getModelSource();

    Environment getEnvironment();

    ModelContext getContext();

    CoreRef getCoreRef();

    ParameterConsumerSource getConsumerSource();

    ModelObject getCore();

    CoreSource getCoreSource();

    DeviceContext getDeviceContext();
}
