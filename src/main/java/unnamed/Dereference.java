/*
 * Logical negation of a boolean or boolean-vector operand, printed as '!' followed by the operand.
 * checkSemantics resolves the operand and records its type, which getBaseType then reports.
 * resolve folds a constant operand and collapses a double negation. emitValue emits the operand
 * and xors it with an all-true mask.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

final class Dereference extends DelegatingType {
    /**
     * Null until checkSemantics runs, so getBaseType returns null before that.
     */
    private AbstractValue resolvedType;

    Dereference(final TypeRef operand) {
        super(operand);
    }

    @Override
    AbstractValue getBaseType() {
        return resolvedType;
    }

    @Override
    public void write(final IrOutputStream stream) throws IOException {
        stream.write('!');
        writeOperand(stream, operand);
    }

    @Override
    int getPrecedence() {
        return 3;
    }

    @Override
    protected void checkSemantics() throws ResolveException, CompileException {
        this.operand = new ExpressionWrapper(operand);
        this.operand.finishParse();
        this.operand = this.operand.resolve();
        resolvedType = this.operand.getBaseType();
        // Only a BoolType, or a type for which isInstanceOf(BoolType.class) holds, is accepted;
        // any other type raises InvalidOperatorTypeException.
        if (resolvedType instanceof BoolType || resolvedType.isInstanceOf(BoolType.class)) {
            return;
        }
        throw new InvalidOperatorTypeException(this, resolvedType);
    }

    @Override
    void prepareEmit(final LlvmIrWriter writer) {
    }

    @Override
    public TypeRef resolve() throws ResolveException, CompileException {
        // Folding rules: a constant operand true becomes the constant false, and a nested pair
        // such as !!x returns the inner operand x.
        if (operand instanceof BoolValue) {
            final BoolValue result =
                    BoolValue.create(!((BoolValue) operand).value, getContext());
            result.finishParse();
            return result;
        }
        if (operand instanceof Dereference) {
            final Dereference inner = (Dereference) this.operand;
            return inner.operand;
        }
        return this;
    }

    @Override
    public TypedBinding emitValue(final LlvmIrWriter writer)
            throws IOException, ResolveException, MissingFileException, CompileException {
        operand.emit(writer);
        final TypedBinding mask;
        // Xor with true flips each bit, so a vector operand needs a mask of the same vector type.
        if (resolvedType instanceof VectorType) {
            mask = writer.boolVectorConstant((VectorType) resolvedType, true);
        } else {
            mask = writer.boolConstant(true);
        }
        node = writer.xor(operand.node, mask, debugLocation);
        return node;
    }

    /**
     * The copy gets only a cloned operand, so its resolvedType stays null until it is checked.
     */
    public Dereference copyDereference() {
        final Dereference result = new Dereference(this.operand.cloneType());
        result.setSourceLocation(getSourceLocation());
        return result;
    }

    @Override
    public DelegatingType copy() {
        return copyDereference();
    }

    @Override
    public TypeRef cloneType() {
        return copyDereference();
    }

    @Override
    public AbstractStatement toStatement() {
        return copyDereference();
    }

    @Override
    public AbstractStatement toResolved() throws ResolveException, CompileException {
        return resolve();
    }

    @Override
    public Node toBoundType() throws ResolveException, CompileException {
        return resolve();
    }

    @Override
    public Node toSimpleType() {
        return copyDereference();
    }

    @Override
    public Object clone() {
        return copyDereference();
    }
}
