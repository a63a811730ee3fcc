package unnamed;

import com.drarovan.ramona.core.ModelContext;

/** A part that reads its values from a model: it gives the model and the context of the model. */
public interface ModelSource {
    /**
     * The model the values are read from; getModelContext() gives its context.
     */
    SourceModel getSourceModel();

    ModelContext getModelContext();
}
