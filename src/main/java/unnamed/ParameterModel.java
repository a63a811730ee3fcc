package unnamed;

import com.drarovan.ramona.core.ModelContext;

/** The type of the scalable parameters: the key their value changes are announced under. */
public final class ParameterModel extends Host implements ScalableModelRef, ModelSource, SourceModel, Environment {
    public static final ParameterModel INSTANCE = new ParameterModel();

    private static final String CHANGE_KEY = "value";

    private ParameterModel() {
        super("scalable_parameter", 0);
    }

    /** The key of the parameter's value in change notices and handles. */
    public Object getChangeKey() {
        return CHANGE_KEY;
    }

    @Override
    public SourceModel getSourceModel() {
        return this;
    }

    /** A type is in no context of its own. */
    @Override
    public ModelContext getModelContext() {
        return null;
    }
}
