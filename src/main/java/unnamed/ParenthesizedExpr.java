/*
 * Wraps an expression in parentheses that add nothing of their own: precedence, context, resolved
 * state, type, runtime check need, member lookup and printing all come from the operand.
 * Resolution drops the wrapper when the operand turns out to be a literal constant, an array
 * literal or a struct type. Emission caches the operand's value, so a single instance repeated in
 * several places, as CastExpr does for array elements, emits its operand only once.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

public class ParenthesizedExpr extends DelegatingType {

    public ParenthesizedExpr(final TypeRef operand) {
        super(operand);
        // The operand's location is taken here; copyWrapped then overwrites it with this node's
        // location.
        setLocation(operand.getLocation());
    }

    @Override
    int getPrecedence() {
        // writeSource prints no parentheses either, so the wrapper leaves the printed form and its
        // precedence unchanged.
        return operand.getPrecedence();
    }

    @Override
    public void check(final ScopeContext context) throws DuplicateTypeException, CheckException {
        // super.check is not called, so this node stores no context; getContext reads the
        // operand's, and a resolved operand keeps the context it already has.
        if (!operand.isResolved()) {
            operand.setContext(context);
        }
    }

    @Override
    boolean needsRuntimeCheck() {
        return operand.needsRuntimeCheck();
    }

    @Override
    public ScopeContext getContext() {
        return operand.getContext();
    }

    @Override
    boolean isResolved() {
        return operand.isResolved();
    }

    @Override
    AbstractValue getBaseType() {
        return operand.getBaseType();
    }

    @Override
    public void writeSource(final IrOutputStream out) throws IOException {
        operand.writeSource(out);
    }

    @Override
    protected void checkSemantics() throws ResolveException, CompileException {
        operand.validateSemantics();
    }

    @Override
    protected TypedBinding emitValue(final LlvmIrWriter writer)
            throws IOException, ResolveException, MissingFileException, CompileException {
        // The first call emits the operand; any later call returns the cached value without
        // emitting it again.
        if (emittedValue == null) {
            emittedValue = operand.emitValue(writer);
        }
        return emittedValue;
    }

    @Override
    void prepareEmit(final LlvmIrWriter writer) {
    }

    @Override
    public TypeRef resolve() throws ResolveException, CompileException {
        operand = operand.resolve();
        // Bare literals and struct types need no wrapper, so the resolved operand takes its place;
        // any other operand stays wrapped.
        if (operand instanceof IntegerConstant || operand instanceof DoubleConstant || operand instanceof BoolValue
                || operand instanceof ArrayLiteralNode || operand instanceof StructType) {
            return operand;
        }
        return this;
    }

    public ParenthesizedExpr copyWrapped() {
        // The operand is cloned, so the copy shares no subtree and has no cached emitted value.
        final ParenthesizedExpr copy = new ParenthesizedExpr(operand.cloneType());
        copy.setLocation(getLocation());
        return copy;
    }

    @Override
    public DeclarationNode lookupMember(final String s) throws CompileException {
        return operand.lookupMember(s);
    }

    @Override
    public DelegatingType copy() {
        return copyWrapped();
    }

    @Override
    public TypeRef cloneType() {
        return copyWrapped();
    }

    @Override
    public AbstractStatement toStatement() {
        return copyWrapped();
    }

    @Override
    public AbstractStatement toResolved() throws ResolveException, CompileException {
        return resolve();
    }

    @Override
    public Node resolveAsNode() throws ResolveException, CompileException {
        return resolve();
    }

    @Override
    public Node copyAsNode() {
        return copyWrapped();
    }

    @Override
    public Object clone() {
        return copyWrapped();
    }

}
