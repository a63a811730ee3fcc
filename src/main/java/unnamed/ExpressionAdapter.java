package unnamed;

import com.drarovan.ramona.core.ExpressionEvaluator;
import com.drarovan.ramona.core.ModelObject;

/** The mapping of a widget that runs an expression of a model object: it moves what the expression sets. */
public class ExpressionAdapter implements DeviceAdapter {
    private final ExpressionEvaluator evaluator;

    public ExpressionAdapter(ExpressionEvaluator evaluator) {
        assert Assertions.check(evaluator != null);
        this.evaluator = evaluator;
    }

    public ExpressionEvaluator getEvaluator() {
        return evaluator;
    }

    @Override
    public ModelObject getBinding() {
        return evaluator.getContext() instanceof ModelObject ? (ModelObject) evaluator.getContext() : null;
    }

    @Override
    public Object getTarget() {
        return evaluator.getExpression();
    }
}
