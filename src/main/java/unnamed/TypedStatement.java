/*
 * Base for statements that carry a value type; the type is validated after parsing and resolved
 * during checking.
 */
package unnamed;

public abstract class TypedStatement extends ScopedStatement {

    private final AbstractValue type;

    TypedStatement(AbstractValue type) {
        this.type = type;
    }

    @Override
    public void check(ScopeContext scopeContext)
            throws DuplicateTypeException, CheckException {
        super.check(scopeContext);

        // Resolving only while still unresolved keeps a second check pass from resolving the same
        // type again; it runs after the superclass check, against getContext().
        if (!this.type.isResolved()) {
            this.type.resolve(getContext());
        }
    }

    @Override
    public ValueKind kind() {
        return ValueKind.VALUE;
    }

    public AbstractValue getType() {
        return type;
    }

    @Override
    protected void finishParse() throws ResolveException, CompileException {
        super.finishParse();

        type.validate();
    }
}
