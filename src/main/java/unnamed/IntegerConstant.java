/*
 * Represents an integer literal node holding a long value and an integer type. It writes itself as
 * decimal text and emits itself through the writer as a typed constant. Each copy-style override
 * returns a fresh instance built by copyConstant, which carries the type, value and location.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

class IntegerConstant extends ZeroWidthNode {
    private IntegerType type;
    private final long value;

    /**
     * An untyped literal takes the shared AnyIntType instance; IntegerType.coerce later builds a
     * new constant that carries its own type.
     */
    public IntegerConstant(final long value) {
        this(AnyIntType.getInstance(), value);
    }

    IntegerConstant(IntegerType type, final long value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public void check(ScopeContext context) {
        super.check(context);
        // A type that is already checked keeps its context; otherwise it takes the context this
        // node holds after super.check.
        if (!type.isTypeChecked()) {
            type.setContext(getContext());
        }
    }

    @Override
    AbstractValue getBaseType() {
        return type;
    }

    @Override
    public void write(IrOutputStream out) throws IOException {
        out.writeString(Long.toString(value));
    }

    @Override
    protected void checkSemantics() {

    }

    @Override
    public TypedBinding emitValue(LlvmIrWriter writer) {
        // The writer's constant is cached in node before it is returned.
        this.node = writer.intConstantOfType(type, value);
        return node;
    }

    public long getValue() {
        return value;
    }

    @Override
    void prepareEmit(LlvmIrWriter writer) {

    }

    public IntegerConstant copyConstant() {
        final IntegerConstant result = new IntegerConstant(type, value);
        // Only the location is carried over; the context is not copied.
        result.setLocation(getLocation());
        return result;
    }

    @Override
    boolean isEmptyValue() {
        return value == 0;
    }

    @Override
    boolean isAssignableFrom(TypeRef mm) {
        // Matching is by numeric value only: constant 3 accepts an integer 3 or a DoubleConstant
        // holding 3.0, and rejects 3.5 or any other node kind.
        if (mm instanceof IntegerConstant) {
            return ((IntegerConstant) mm).getValue() == this.value;
        }
        if (mm instanceof DoubleConstant) {
            return ((DoubleConstant) mm).getValue() == this.value;
        }
        return false;
    }

    @Override
    public ZeroWidthNode copy() {
        return this.copyConstant();
    }

    @Override
    public TypeExpression self() {
        return copyConstant();
    }

    @Override
    public TypeRef cloneType() {
        return copyConstant();
    }

    @Override
    public AbstractStatement toStatement() {
        return copyConstant();
    }

    @Override
    public Node toValue() {
        return copyConstant();
    }

    @Override
    public Object clone() {
        return this.copyConstant();
    }
}
