package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;

/** A parameter of the model with a value, that starts tasks over audio at a tempo, and the parts it is seen as. */
public interface ParameterInterface {
    double getValue();

    Host getHost();

    ModelContext getContext();

    TaskHandle createTaskHandle(TaskRequest request, AudioSourceHandle streamSource, ClipSourceHandle clipSource,
        int bpm, boolean allowDestroy);

    ScalableModelRef getModelRef();

    ModelBase getCoreBase();

    ModelSource getModelSource();

    CoreSource getCoreSource();

    DeviceContext getDeviceContext();

    Environment getEnvironment();

    Object clone();
}
