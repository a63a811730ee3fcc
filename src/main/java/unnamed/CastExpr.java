/*
 * Represents a cast of an operand to a target type, written as "(operand).type". The semantic
 * check resolves both sides, accepts identity casts, requires both types to report isConstant, and
 * rewrites scalar-to-vector casts, array literals and array pointers into forms the emitter can
 * handle. resolve folds constant operands through the target value type's coerce or drops identity
 * casts. emitValue picks the IR conversion by the kind of target. Other nodes, such as MethodCall
 * for argument conversion, use wrapWithCast to build, check and resolve a cast in one call.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class CastExpr extends DelegatingType {
    /**
     * Not final because checkSemantics and resolve replace it with its resolved form.
     */
    private AbstractValue targetType;
    /**
     * Passed on as the strict flag to coerce and to the element casts built for array pointers;
     * array literal elements are always cast with false.
     */
    private final boolean checked;

    CastExpr(final TypeRef operand, final AbstractValue targetType, final boolean checked) {
        super(operand);
        this.targetType = targetType;
        this.checked = checked;
    }

    @Override
    int getPrecedence() {
        return 2;
    }

    /**
     * The result may be the operand itself when the cast is an identity, whatever coerce returns
     * for a constant, or the CastExpr. A null context is allowed only when the operand needs no
     * runtime check, as the first assertion states.
     */
    static TypeRef wrapWithCast(final TypeRef targetAst, final AbstractValue castTypeAst, final ScopeContext context,
                                final boolean checked)
        throws ResolveException, CompileException {
        assert Checks.holds(targetAst.needsRuntimeCheck() ? context != null : true);

        final CastExpr cast = new CastExpr(targetAst, castTypeAst, checked);
        if (context != null) {
            cast.setContext(context);
        }
        cast.validateSemantics();
        final TypeRef resolve = cast.resolve();
        assert Checks.holds(resolve.isValid());
        assert Checks.holds(resolve.isWellTyped());
        assert Checks.holds(resolve.isChecked());
        return resolve;
    }

    @Override
    AbstractValue getBaseType() {
        return targetType;
    }

    @Override
    public void writeSource(final IrOutputStream out) throws IOException {
        // A cast of x to bool prints as "(x).bool".
        out.write('(');
        operand.writeSource(out);
        out.write(')');
        out.write('.');
        targetType.writeSource(out);
    }

    @Override
    public void check(final ScopeContext context) throws DuplicateTypeException, CheckException {
        super.check(context);
        // An already resolved target type keeps its context; an unresolved one is treated as a
        // Node so it can receive this cast's context.
        if (!targetType.isResolved()) {
            ((Node) targetType).setContext(context);
        }
    }

    @Override
    boolean needsRuntimeCheck() {
        return operand.needsRuntimeCheck() || targetType.needsRuntimeCheck();
    }

    @Override
    protected void checkSemantics() throws ResolveException, CompileException {
        targetType.validateSemantics();
        // The target is resolved first so the instanceof and isSameType tests below compare real
        // types rather than unresolved names.
        targetType = targetType.resolveType();
        operand.validateSemantics();
        TypeRef resolve = operand.resolve();
        assert Checks.holds(resolve.isValid());
        assert Checks.holds(resolve.isWellTyped());

        operand = resolve;
        // A pointer operand cast to a non-pointer target is first wrapped by ExpressionWrapper;
        // the assertion below then requires that any operand still of pointer type is never cast
        // to its own pointee type.
        if (!(targetType instanceof PointerType) && (operand.getBaseType() instanceof PointerType)) {
            operand = ExpressionWrapper.build(operand);
        }

        assert Checks.holds(!(operand.getBaseType() instanceof PointerType) || !targetType.isSameType(
            operand.getBaseType().getSelf()), "We should never use a cast a dereference, but use a Dereference Statement instead.");

        // Is this an identity cast?
        if (targetType.isSameType(operand.getBaseType())) {
            // Identity casts need no rewriting; resolve later returns the operand in place of this
            // node.
            return;
        }

        if (!targetType.isConstant()) {
            throw new InvalidOperatorTypeException(this, targetType);
        }

        // Tested before the isConstant call on the operand type, which would otherwise be made on
        // null.
        if (operand.getBaseType() == null) {
            throw new CompileException("Expression has no type!", getLocation());
        }

        if (!operand.getBaseType().isConstant()) {
            throw new InvalidOperatorTypeException(this, operand.getBaseType());
        }

        // A scalar value cast to a vector is replaced by the target vector's splat of it and
        // checked again, so later branches and emitValue see a vector operand.
        if (targetType instanceof VectorType && operand.getBaseType() instanceof ValueType) {
            operand = ((VectorType) targetType).splat(operand);
            operand.validateSemantics();
        }

        // Each element gets its own cast to the target's wrapped element type, so casting a
        // three-element literal yields a new literal of three wrapWithCast results; the new
        // literal gets a context only if this cast reports itself resolved.
        if (operand instanceof ArrayLiteralNode) {
            final AbstractValue elementType = targetType.getWrapped();
            final ArrayLiteralNode literal = (ArrayLiteralNode) operand;

            final List list = new ArrayList();
            for (final TypeRef element : (List<TypeRef>) literal.getElements()) {
                list.add(wrapWithCast(element, elementType , getContext(), false));
            }

            operand = new ArrayLiteralNode(list);
            if (isResolved()) {
                operand.setContext(getContext());
            }
            operand.validateSemantics();

        } else if (operand instanceof ArrayPointerNode) {
            // The target must be an ArrayTypeNode here, or the cast throws. One cast of the
            // pointed-to value is built and the same ParenthesizedExpr object is repeated
            // getLength() times, so a length of 4 gives a four-entry literal of one shared node.
            final ArrayTypeNode arrayType = (ArrayTypeNode) targetType;
            final ArrayPointerNode pointer = (ArrayPointerNode) operand;

            final CastExpr elementCast = new CastExpr(pointer.getInner().cloneType(), arrayType.getWrapped(), checked);
            final ParenthesizedExpr parenthesized = new ParenthesizedExpr(elementCast);

            final ArrayList list = new ArrayList();
            for (int i = 0; i < arrayType.getLength(); i++) {
                list.add(parenthesized);
            }

            final ArrayLiteralNode arrayLiteral = new ArrayLiteralNode(list);
            arrayLiteral.setContext(getContext());
            arrayLiteral.validateSemantics();
            operand = arrayLiteral.resolve();
        }
    }

    @Override
    void prepareEmit(final LlvmIrWriter writer) {
    }

    @Override
    public TypeRef resolve() throws ResolveException, CompileException {
        assert Checks.holds(isWellTyped());

        // Both sides are resolved again so the folding tests below see final forms.
        targetType = targetType.resolveType();
        operand = operand.resolve();
        assert Checks.holds(operand.isValid());
        assert Checks.holds(operand.isWellTyped());

        // AST optimization: casting a constant to a value type
        if (operand instanceof ZeroWidthNode && targetType instanceof ValueType) {
            // A constant operand with a value target is replaced by whatever the target's coerce
            // returns, with checked passed as strict.
            return ((ValueType) targetType).coerce((ZeroWidthNode) operand, checked);
        }

        if (targetType.isSameType(operand.getBaseType())) {
            // Identity cast: the cast node disappears and the operand stands in its place.
            return operand;
        } else {
            assert Checks.holds(!(operand.getBaseType() instanceof PointerType) || !targetType.isSameType(
                operand.getBaseType().getSelf()), "We should never use a cast a dereference, but use a Dereference Statement instead.");
            // Any other cast stays in the tree and is turned into IR by emitValue.
            return this;
        }
    }

    @Override
    protected TypedBinding emitValue(final LlvmIrWriter writer)
        throws IOException, ResolveException, MissingFileException, CompileException {
        assert Checks.holds(isWellTyped());
        assert Checks.holds(isChecked());

        // The operand is emitted first; its IR value is then read back through getEmittedValue.
        operand.emitValue(writer);

        if (targetType instanceof ValueType) {
            // The target value type chooses a conversion from the operand's type and applies it to
            // the operand's IR value.
            emittedValue = ((ValueType) targetType).conversionFor(operand.getBaseType(),
                                                                  getLocation()).cast(writer, operand.getEmittedValue(), targetType, location);

        } else if (targetType instanceof VectorType) {
            // The conversion is chosen between the two element types but applied to the whole
            // vector with the full vector target type; a scalar operand here would mean
            // checkSemantics did not splat it.
            final ValueType elementType = ((VectorType) targetType).getElementType();
            if (!(operand.getBaseType() instanceof VectorType)) {
                throw new IllegalStateException();

            } else {
                final VectorType operandType = (VectorType) operand.getBaseType();
                emittedValue = elementType.conversionFor(operandType.getElementType(), getLocation()).cast(writer, operand.getEmittedValue(), targetType, location);
            }
        } else if (targetType instanceof PointerType2) {
            if (operand.getBaseType() instanceof PointerType2) {
                // For a pointer to an array whose element type equals the target's pointee, a GEP
                // with indices 0, 0 yields a pointer to the first element, as when a pointer to [4
                // x int] becomes a pointer to int; other pointer pairs are bitcast.
                if ((operand.getBaseType().getWrapped() instanceof ArrayTypeNode) && targetType.getWrapped()
                    .isSameType(operand.getBaseType().getWrapped().getWrapped())) {
                    emittedValue = writer.getElementPointerIndexed(targetType, operand.getEmittedValue(),
                        true, writer.intConstantOfType(new IntType(), 0L), writer.intConstantOfType(new IntType(), 0L));
                } else {
                    emittedValue = writer.bitcast(operand.getEmittedValue(), targetType, location);
                }
            } else if (operand.getBaseType() instanceof IntegerType) {
                // An integer operand becomes a pointer through inttoptr.
                emittedValue = writer.intToPtr(operand.getEmittedValue(), targetType, location);
            } else {
                throw new IllegalStateException("Unexpected");
            }

        } else if (targetType instanceof PointerType) {
            // If the target type is a pointer type: do not do anything.
            emittedValue = operand.getEmittedValue();

        } else {
            throw new IllegalStateException();
        }

        assert Checks.holds(emittedValue != null);
        // The result's IR type must match the target's type code exactly, for example "i1" for
        // bool.
        assert Checks.holds(emittedValue.type.typeCode().equals(targetType.typeCode()));

        return emittedValue;
    }

    public CastExpr copyAsCast() {
        // Both operand and target are cloned and the location is kept; the context is not, so the
        // copy must be checked again.
        final CastExpr result = new CastExpr(operand.cloneType(), targetType.cloneType(), checked);
        result.setLocation(getLocation());
        return result;
    }

    @Override
    boolean isNullable() {
        return operand.isNullable();
    }

    @Override
    public DeclarationNode lookupMember(final String s) throws MemberAccessException, MemberNotFoundException {
        // Member lookup uses the target type, so members of "(p).T" are looked up in T rather than
        // in p's own type.
        return targetType.lookupMember(s);
    }


    @Override
    public DelegatingType copy() {
        return copyAsCast();
    }

    @Override
    public TypeRef cloneType() {
        return copyAsCast();
    }

    @Override
    public AbstractStatement toStatement() {
        return copyAsCast();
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
        return copyAsCast();
    }

    @Override
    public Object clone() {
        return copyAsCast();
    }

}
