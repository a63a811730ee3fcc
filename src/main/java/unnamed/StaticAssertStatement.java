/*
 * Compile-time assertion declaration. checkSemantics checks and resolves the condition, then
 * requires it to have boolean type, to have folded to a BoolValue constant, and to be true; each
 * failure raises a different error. It produces no code, throws if asked for a name, and reports
 * itself as not a valid child.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

final class StaticAssertStatement extends DeclarationNode {
    private TypeRef condition;

    StaticAssertStatement(final TypeRef condition) {
        this.condition = condition;
    }

    @Override
    void generate(LlvmIrWriter writer) {
    }

    @Override
    public void generateCode(LlvmIrWriter writer) {
    }

    @Override
    public String getDisplayName() {
        throw new IllegalStateException("The name of a static assertion should never be asked");
    }

    @Override
    public boolean isValidChild() {
        return false;
    }

    @Override
    public DeclarationNode copyNode() {
        final StaticAssertStatement result = new StaticAssertStatement(this.condition.cloneType());
        result.setLocation(this.getLocation());
        return result;
    }

    @Override
    protected void checkSemantics() throws ResolveException, CompileException {
        this.condition.check();
        // The resolved form replaces the stored condition, so the checks below see folded results;
        // for example, true || x has already become true.
        this.condition = this.condition.resolve();
        if (!(this.condition.getBaseType() instanceof BoolType)) {
            throw new TypeMismatchError(this.condition, new BoolType());
        }
        // A boolean condition that did not fold to a constant, such as one depending on a runtime
        // value, is rejected before its value is read.
        if (!(this.condition instanceof BoolValue)) {
            throw new CompileException("Expression is not a constant boolean value expression: " + this.condition.describe(),
                this.getLocation());
        }
        if (!((BoolValue) this.condition).getValue()) {
            throw new StaticAssertionFailedException(this);
        }
    }

    @Override
    public void writeTo(final IrOutputStream out) throws IOException {
        out.write("static_assert ");
        this.condition.writeTo(out);
        out.writeLine(";");
    }

    @Override
    public void check(final ScopeContext scope) throws DuplicateTypeException, CheckException {
        super.check(scope);
        // Only scope resolution happens here; evaluating the condition waits for checkSemantics.
        this.condition.resolveScope(this.getContext());
    }

    @Override
    public Node toValue() {
        return copyNode();
    }

    @Override
    public Object clone() {
        return copyNode();
    }
}
