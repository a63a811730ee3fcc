/*
 * Base for synthetic type expressions without a scope. check does nothing, getContext returns
 * null, isResolved always reports false and generate emits nothing. Every self, clone and
 * conversion method returns a fresh node from the subclass's copy.
 */
package unnamed;

public abstract class ZeroWidthNode extends TypeExpression {

    @Override
    boolean isSynthetic() {
        return true;
    }

    @Override
    void generate(LlvmIrWriter writer) {
    }

    public abstract ZeroWidthNode copy();

    @Override
    protected boolean isReadOnly() {
        return false;
    }

    @Override
    public void check(final ScopeContext scope) {
    }

    /**
     * Returns null for every instance, so callers reading this context must handle null.
     */
    @Override
    public ScopeContext getContext() {
        return null;
    }

    @Override
    boolean isResolved() {
        return false;
    }

    @Override
    public TypeExpression self() {
        return copy();
    }

    @Override
    public TypeRef cloneType() {
        return copy();
    }

    @Override
    public AbstractStatement toStatement() {
        return copy();
    }

    @Override
    public Node toValue() {
        return copy();
    }

    @Override
    public Object clone() {
        return copy();
    }
}
