/*
 * Stores one expression into another. checkSemantics resolves both sides and requires the target
 * to be storable. It then rewrites the value to match the target's type, broadcasting a scalar or
 * one-element vector into a vector, taking element 0 of a one-element vector for a scalar target,
 * or inserting a cast. emit evaluates the value first, then stores it either through the target's
 * reference or, for an element of a vector held in a composite, by loading the vector, inserting
 * the element and storing the whole vector back. resolve updates this instance in place, while the
 * copying conversions clone both sides.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class Assignment extends AbstractStatement {
    private TypeRef target;
    private TypeRef value;

    Assignment(final TypeRef target, final TypeRef value) {
        this.target = target;
        this.value = value;
    }

    /**
     * Prints the statement as "target = value;".
     */
    @Override
    public void write(final IrOutputStream stream) throws IOException {
        target.write(stream);
        stream.write(" = ");
        value.write(stream);
        stream.writeLine(";");
    }

    @Override
    protected void checkSemantics() throws ResolveException, CompileException {
        target.finishParse();
        target = target.resolve();
        if (target.getBaseType().isWrapper()) {
            target = ExpressionWrapper.build(target);
        }
        // A target is storable if its base type is composite or if it is an array element whose
        // base is composite; anything else is rejected.
        if (!target.getBaseType().isComposite()) {
            if (target instanceof ArrayAccessNode
                    && ((ArrayAccessNode) target).getBase().getBaseType().isComposite()) {
                // Storing into an element of a composite base is allowed.
            } else {
                throw new CompileException("It is impossible to store a value on: " + target.describe(), getSourceLocation());
            }
        }
        // The value is wrapped twice before resolution, so resolve sees two ExpressionWrapper
        // layers around it.
        value = new ExpressionWrapper(new ExpressionWrapper(value));
        value.finishParse();
        value = value.resolve();
        // A typed constant takes the target's type directly and skips every conversion below.
        if (value instanceof TypedConstant) {
            ((TypedConstant) value).setType(target.getBaseType().getSelf());
            return;
        }
        final AbstractValue targetType = target.getBaseType().getSelf();
        final AbstractValue valueType = value.getBaseType();
        // Check if target type is a vector and value is a number.
        if (targetType instanceof VectorType && valueType instanceof ValueType) {
            final VectorType vector = (VectorType) targetType;
            if (!vector.getElementType().isEqualTo(valueType)) {
                throw new TypeMismatchError(value, vector.getElementType());
            }
            // Just convert into a tuple of length the same as in vector.
            final ParenthesizedExpr element = new ParenthesizedExpr(
                    CastExpr.wrapWithCast(
                            value, vector.getElementType(), getContext(), true));
            element.check(getContext());
            final List<TypeRef> list = new ArrayList<TypeRef>();
            // The same ParenthesizedExpr instance fills every position of the tuple.
            for (int i = 0; i < vector.getElementCount(); ++i) {
                list.add(element);
            }
            value = new StructType(list);
            value.check(getContext());
            value.finishParse();
            value = value.resolve();
            return;
        } else if (targetType instanceof VectorType && valueType instanceof VectorType
                && ((VectorType) targetType).getElementCount() > 1
                && ((VectorType) valueType).getElementCount() == 1) {
            // A single value in the vector is converted to the matching size.
            final VectorType valueVector = (VectorType) valueType;
            final VectorType targetVector = (VectorType) targetType;
            // A one-element vector stored into a wider vector is broadcast from its element 0; for
            // example, a 1-element source into a 4-element target repeats element 0 four times,
            // but only if both element types are equal.
            if (!targetVector.getElementType().isEqualTo(valueVector.getElementType())) {
                throw new TypeMismatchError(value, targetVector.getElementType());
            }
            // Just convert into a tuple of length the same as in vector.
            final ParenthesizedExpr
                    element = new ParenthesizedExpr(
                    CastExpr.wrapWithCast(
                            new ArrayAccessNode(value, new IntegerConstant(0)),
                            targetVector.getElementType(), getContext(), true
                    )
            );
            element.check(getContext());
            final List<TypeRef> list = new ArrayList<TypeRef>();
            for (int i = 0; i < targetVector.getElementCount(); ++i) {
                list.add(element);
            }
            value = new StructType(list);
            value.check(getContext());
            value.finishParse();
            value = value.resolve();
            return;
            // Check if we have a number in target, and a vector as value.
        } else if (targetType instanceof ValueType && valueType instanceof VectorType) {
            // Check that vector is a single value.
            final VectorType vector = (VectorType) valueType;
            // A vector can be stored into a scalar only if it has exactly one element of the
            // scalar's type, and only element 0 is taken.
            if (vector.getElementCount() == 1 && targetType.isEqualTo(vector.getElementType())) {
                value = new ArrayAccessNode(value, new IntegerConstant(0));
                value.check(getContext());
                value.finishParse();
                value = value.resolve();
                return;
            }
            throw new TypeMismatchError(value, targetType);
        } else if (targetType.isEqualTo(valueType.getSelf())) {
            // Types that compare equal but are not identical get an explicit cast; identical types
            // are stored unchanged.
            assert Assertions5.isTrue(value.isTypeResolved());
            if (!targetType.isIdentical(value.getBaseType().getSelf())) {
                value = CastExpr.wrapWithCast(value, targetType, getContext(), true);
            }
            return;
        }
        // Every other pairing of target and value types is a type mismatch.
        throw new TypeMismatchError(value, targetType);
    }

    @Override
    public void check(ScopeContext context) throws DuplicateTypeException, CheckException {
        super.check(context);
        target.check(getContext());
        // The value is checked only if it is not already type-checked.
        if (!value.isTypeChecked()) {
            value.check(getContext());
        }
    }

    public Assignment copy() {
        final Assignment result =
                new Assignment(target.cloneType(), value.cloneType());
        result.setSourceLocation(getSourceLocation());
        return result;
    }

    /**
     * Resolves both sides in place and returns this instance rather than a copy.
     */
    public Assignment resolve()
            throws ResolveException, CompileException {
        target = target.resolve();
        value = value.resolve();
        return this;
    }

    @Override
    void prepareEmit(final LlvmIrWriter writer) {
    }

    @Override
    void emit(final LlvmIrWriter writer)
            throws IOException, ResolveException, MissingFileException, CompileException {
        updateDebugLocation(writer.getDebugScope());
        // The value is emitted before the target, and the debug location is set again before the
        // target is emitted.
        final TypedBinding valueBinding = value.emitValue(writer);
        updateDebugLocation(writer.getDebugScope());
        if (target instanceof ArrayAccessNode) {
            final ArrayAccessNode arrayAccess = (ArrayAccessNode) target;
            final AbstractValue baseType = arrayAccess.getBase().getBaseType();
            // A vector element inside a composite cannot be stored on its own, so the whole vector
            // is loaded, the element is inserted at the emitted index, and the vector is stored
            // back.
            if (baseType.isComposite() && baseType.getWrapped() instanceof VectorType) {
                // Store into vector.
                final TypedBinding baseBinding =
                        arrayAccess.getBase().emitValue(writer);
                final TypedBinding loaded = writer.load(baseBinding, 8, debugLocation);
                final TypedBinding inserted = writer.insertElement(
                        loaded, valueBinding, arrayAccess.getIndex().emitValue(writer), debugLocation);
                writer.store(baseBinding, inserted, 8, debugLocation);
                return;
            }
        }
        // The general path requires the emitted target to be a non-wrapper reference, which
        // receives the value directly.
        final TypedBinding targetBinding = target.emitValue(writer);
        assert Assertions5.isTrue(!targetBinding.type.isWrapper());
        assert Assertions5.isTrue(targetBinding.type.isAnyReference());
        writer.writeComment(getSourceLocation() + ": " + describe());
        writer.store(targetBinding, valueBinding, 8, debugLocation);
    }

    /**
     * toStatement, toSimpleType and clone return fresh copies, while toResolved and toBoundType
     * return this instance after resolving it.
     */
    @Override
    public AbstractStatement toStatement() {
        return copy();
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
        return copy();
    }

    @Override
    public Object clone() {
        return copy();
    }
}
