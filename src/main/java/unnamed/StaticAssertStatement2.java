/*
 * Represents a compile-time assertion. Parsing resolves the condition to a constant and rejects
 * the program unless that constant is a true boolean. The statement emits no code of its own.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;

import java.io.IOException;

class StaticAssertStatement2 extends AbstractStatement {

    private TypeRef condition;

    StaticAssertStatement2(TypeRef expr) {
        condition = expr;
    }

    /**
     * Nothing is emitted here or in generateCode, because the assertion is fully decided in
     * finishParse.
     */
    @Override
    void prepareEmit(LlvmIrWriter writer) {
    }

    @Override
    void generateCode(LlvmIrWriter writer) {
    }

    @Override
    public AbstractStatement toStatement() {
        // The copy gets a cloned condition, so resolving it in finishParse does not replace this
        // statement's condition.
        final StaticAssertStatement2 sa = new StaticAssertStatement2(condition.cloneType());
        sa.setSourceLocation(getSourceLocation());
        return sa;
    }

    @Override
    public void check(ScopeContext scopeContext)
            throws DuplicateTypeException, CheckException {
        super.check(scopeContext);

        condition.resolve(getContext());
    }

    @Override
    protected void finishParse() throws ResolveException, CompileException {
        condition.validate();
        // The resolved result replaces the field, so the checks below and print see the constant
        // rather than the source expression.
        condition = condition.resolve();

        // The constant check comes before the type check, so a non-constant expression fails here
        // before its type is inspected.
        if (!(condition instanceof BoolValue)) {
            throw new CompileException(
                    "Expression is not a constant boolean value expression: "
                            + condition.getDescription(), getSourceLocation());
        }

        if (!(condition.getBaseType() instanceof BoolType)) {
            throw new TypeMismatchError(condition, new BoolType());
        }

        // Only a constant false fails the assertion; a true condition lets parsing finish with no
        // further effect.
        if (!((BoolValue) condition).getValue()) {
            throw new StaticAssertionFailedException(this);
        }
    }

    @Override
    public void print(IrOutputStream os) throws IOException {
        os.write("static_assert ");
        condition.print(os);
        os.append(";");
    }

    @Override
    public Node asNode() {
        return toStatement();
    }

    @Override
    public Object clone() {
        return toStatement();
    }
}
