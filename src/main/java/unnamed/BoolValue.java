/*
 * Represents a boolean literal: it holds a fixed truth value, reports its own BoolType as its
 * type, prints as true or false and emits an IR boolean constant. Every copy, clone or conversion
 * request builds a fresh BoolValue with the same value and location but no context, so a copy must
 * be given a context again before it is checked.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

public class BoolValue extends ZeroWidthNode {
    final boolean value;

    /**
     * Each literal owns a separate type instance, which receives the literal's context in check.
     */
    private final BoolType boolType = new BoolType();

    public boolean isTrue() {
        return getValue();
    }

    public BoolValue(final boolean value) {
        this.value = value;
    }

    /**
     * Unlike the public constructor, which leaves the context unset, this factory asserts a
     * non-null context and attaches it at once.
     */
    static BoolValue create(final boolean truth, final ScopeContext context) {
        assert Checks.holds(context != null);
        final BoolValue result = new BoolValue(truth);
        result.setContext(context);
        return result;
    }

    @Override
    AbstractValue getBaseType() {
        return boolType;
    }

    @Override
    public void check(final ScopeContext context) {
        super.check(context);
        // Runs after the base check so the type instance sees the same context as the literal.
        boolType.setContext(getContext());
    }

    @Override
    public void writeSource(final IrOutputStream out) throws IOException {
        out.write(value ? "true" : "false");
    }

    @Override
    protected void checkSemantics() {
    }

    @Override
    public TypedBinding emitValue(final LlvmIrWriter writer) {
        // Stored in emittedValue as well as returned, because parents such as MethodCall read it
        // back through getEmittedValue after calling emitValue.
        emittedValue = writer.boolConstant(value);
        return emittedValue;
    }

    public boolean getValue() {
        return value;
    }

    @Override
    void prepareEmit(final LlvmIrWriter writer) {
    }

    public BoolValue copyBoolValue() {
        final BoolValue result = new BoolValue(value);
        result.setLocation(getLocation());
        return result;
    }

    @Override
    boolean isEmptyValue() {
        // A false literal counts as an empty value; a true one does not.
        return !value;
    }

    @Override
    public ZeroWidthNode copy() {
        return copyBoolValue();
    }

    @Override
    public TypeExpression self() {
        return copyBoolValue();
    }

    @Override
    public TypeRef cloneType() {
        return copyBoolValue();
    }

    @Override
    public AbstractStatement toStatement() {
        return copyBoolValue();
    }

    @Override
    public Node copyAsNode() {
        return copyBoolValue();
    }

    @Override
    public Object clone() {
        return copyBoolValue();
    }
}
