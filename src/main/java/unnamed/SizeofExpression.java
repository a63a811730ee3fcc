/*
 * sizeof expression whose value type is a 64-bit unsigned integer type created in the constructor.
 * check resolves that type and the operand in this node's scope when they are not already
 * resolved, and checkSemantics checks the operand. The byte count is not stored; it is computed at
 * emission time from a pointer to the operand type.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

public class SizeofExpression extends TypeRef
{
    private final AbstractValue defaultType;
    private final AbstractValue operand;

    SizeofExpression(final AbstractValue operand) {
        this.defaultType = new UInt64Type();
        this.operand = operand;
    }

    @Override
    int getPrecedence() {
        return 3;
    }

    @Override
    AbstractValue getBaseType() {
        return this.defaultType;
    }

    @Override
    void generate(LlvmIrWriter writer) {

    }

    @Override
    public TypeRef cloneType() {
        // The copy gets a duplicate of the operand, and its constructor creates a fresh result
        // type.
        return new SizeofExpression(this.operand.duplicate());
    }

    @Override
    public void check(final ScopeContext scope) throws DuplicateTypeException, CheckException {
        super.check(scope);
        if (!this.defaultType.isResolved()) {
            this.defaultType.resolveScope(this.getContext());
        }
        if (!this.operand.isResolved()) {
            this.operand.resolveScope(this.getContext());
        }
    }

    @Override
    protected void checkSemantics() throws ResolveException, CompileException {
        this.operand.check();
    }

    @Override
    public void writeTo(final IrOutputStream out) throws IOException {
        out.write("sizeof (");
        this.operand.writeTo(out);
        out.write(")");
    }

    @Override
    protected TypedBinding emitValue(final LlvmIrWriter writer) throws IOException {
        // size is the address of element 1 relative to a null pointer
        final PointerType2 pointerType = new PointerType2(this.operand);
        this.node = writer.ptrToInt(writer.getElementPointerIndexed(pointerType, new TypedBinding("null", pointerType),
            false, writer.intConstant(new IntType(), 1L)), this.defaultType, this.metadata);
        return this.node;
    }

    @Override
    public AbstractStatement toStatement() {
        return this.cloneType();
    }

    @Override
    public Node toValue() {
        return this.cloneType();
    }

    @Override
    public Object clone() {
        return this.cloneType();
    }

}
