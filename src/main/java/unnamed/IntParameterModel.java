package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;
import com.drarovan.ramona.core.ObjectFieldRef;

/**
 * A whole-number parameter as the model sees it: its value and voice count, each heard through listeners under a
 * reference to its field, and the parameter under the types it is asked for.
 */
public interface IntParameterModel {
    /** The checks the parameter states. */
    CodeGen codeGen = new CodeGen();

    ObjectFieldRef getValueRef();

    void addValueListener(Listener2 listener);

    void removeValueListener(Listener2 listener);

    int getVoiceCount();

    void addModListener(Listener2 listener);

    void removeModListener(Listener2 listener);

    Host asContext();

    ModelContext asView();

    SharedMemoryAnalysisAtom asAnalysisAtom();

    ModelObject asModelObject();

    ModelNode asModelNode();

    TypeInfo asTypeInfo();

    TypeDescriptor asTypeDescriptor();

    ValueObject asValueObject();

    ClassInfo asClassInfo();

    ParameterConsumerSource asParameterConsumerSource();

    MetaType asMetaType();

    Snapshot asSnapshot();

    DeviceContext asDeviceContext();

    Environment asEnvironment();
}
