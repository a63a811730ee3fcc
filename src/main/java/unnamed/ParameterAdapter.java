package unnamed;

import com.drarovan.ramona.core.ModelObject;
import com.drarovan.ramona.core.ParameterBase;

/** The mapping of a widget that shows one parameter of a model object: it moves that parameter. */
public class ParameterAdapter implements DeviceAdapter {
    private final ParameterBase parameter;

    public ParameterAdapter(ParameterBase parameter) {
        assert Assertions.check(parameter != null);
        this.parameter = parameter;
    }

    public ParameterBase getParameter() {
        return parameter;
    }

    @Override
    public ModelObject getBinding() {
        return parameter.getTarget() instanceof ModelObject ? (ModelObject) parameter.getTarget() : null;
    }

    @Override
    public Object getTarget() {
        return parameter.getTarget();
    }
}
