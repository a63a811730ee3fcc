/*
 * Represents an indexing expression base[index] in the expression tree and works out the type of
 * the element it selects. check binds the node and any unresolved operands to a scope.
 * resolveTypes then resolves both operands, unwraps bases that hold pointers, and derives the
 * element type that getBaseType and lookupMember report. It also requires an integer index and
 * asks the base type to bounds-check a constant index. resolve folds a constant index into an
 * array literal; otherwise emitValue evaluates the index and hands it to the base's emit. baseType
 * and elementType are set only in resolveTypes, so that must run before type queries or emission.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

/**
 * Доступ к элементу массива с использованием оператора индексации [].
 */
final class ArrayAccessNode extends TypeRef {

    /**
     * Operand being indexed; resolveTypes replaces it with its resolved form and may wrap it in
     * ExpressionWrapper one or more times.
     */
    private TypeRef base;
    private TypeRef index;
    /**
     * Base type after resolution and unwrapping, null until resolveTypes; it decides the element
     * type and bounds-checks constant indices.
     */
    private AbstractValue baseType;
    /**
     * Type of the selected element, null until resolveTypes: a PointerType for pointer, reference
     * and PointerType2 bases, otherwise the base's wrapped type.
     */
    private AbstractValue elementType;

    public ArrayAccessNode(TypeRef base, TypeRef index) {
        this.base = base;
        this.index = index;
    }

    @Override
    int getPrecedence() {
        // A lower number binds tighter; writeSource parenthesizes a base whose precedence number
        // is above 2.
        return 2;
    }

    @Override
    public void check(ScopeContext globalScope) throws DuplicateTypeException, CheckException {
        // super.check runs first; both operands are then checked against getContext() rather than
        // against the scope passed in.
        super.check(globalScope);

        // Only unresolved operands are checked here; resolved ones keep their existing binding.
        if (!base.isResolved()) {
            base.check(getContext());
        }

        if (!index.isResolved()) {
            index.check(getContext());
        }
    }

    @Override
    AbstractValue getBaseType() {
        return elementType;
    }

    @Override
    public void writeSource(IrOutputStream output) throws IOException {
        // A BitAndNode base (precedence 11) prints as "(a & b)[i]", while a slice base (precedence
        // 0) prints without parentheses.
        if (getPrecedence() < base.getPrecedence()) {
            output.write('(');
            base.writeSource(output);
            output.write(')');
        } else {
            base.writeSource(output);
        }

        output.write('[');
        index.writeSource(output);
        output.write(']');
    }

    @Override
    protected void resolveTypes() throws ResolveException, CompileException {
        // The index is wrapped before analysis, so the node resolved below, and type-tested as an
        // integer, is the wrapper's result rather than the raw index.
        index = new ExpressionWrapper(index);


        base.analyze();
        base = base.resolve();
        // A base whose resolved type reports isWrapper is wrapped before the indexability test, so
        // the test sees the wrapped form.
        if (base.getBaseType().isWrapper()) {
            base = ExpressionWrapper.build(base);
        }

        // Any base whose type does not report isWrapped cannot be indexed and is rejected.
        if (!base.getBaseType().isWrapped()) {
            throw new NotIndexableError(base);
        }

        baseType = base.getBaseType();
        assert Assertions5.check(baseType.isNormalized());
        if (baseType instanceof PointerType && baseType.getSelf() instanceof PointerType2) {
            // a variable or port holding a raw pointer: index the pointer it holds
            base = ExpressionWrapper.build(base);
            // base was rebuilt, so baseType is re-read; the branches below must see the type of
            // the held pointer.
            baseType = base.getBaseType();
        }
        // Three cases choose the element type. A PointerType base yields a PointerType to the
        // element of its self type. A ReferenceType or PointerType2 base yields a PointerType to
        // its wrapped type. Anything else, such as an ArrayTypeNode, yields its wrapped type,
        // which is the array's element type.
        if (baseType instanceof PointerType) {
            elementType = new PointerType(baseType.getSelf().getWrapped());

            // When the pointer type is itself a wrapper, the base is wrapped again and taken
            // through check, analyze and resolve in this node's scope, the same sequence used for
            // the other operands.
            if (baseType.isWrapper()) {
                base = new ExpressionWrapper(base);
                base.check(getContext());
                base.analyze();
                base = base.resolve();
            }
        } else if (baseType instanceof ReferenceType || baseType instanceof PointerType2) {
            elementType = new PointerType(baseType.getWrapped());
        } else {
            elementType = baseType.getWrapped();
        }

        // A newly built element type may be unbound, so it is checked in this node's scope before
        // lookupMember uses it.
        if (!elementType.isResolved()) {
            elementType.check(getContext());
        }

        // The index is resolved only after the base, so base errors are reported before index
        // errors.
        index.analyze();
        index = index.resolve();

        assert Assertions5.check(!index.getBaseType().isComposite(),
                "The index must have been previously dereferenced");

        // Индекс должен быть целочисленным типом.
        if (!(index.getBaseType() instanceof IntegerType)) {
            // Any index type other than IntegerType is reported as a mismatch against AnyIntType.
            throw new TypeMismatchError(index, AnyIntType.getInstance());
        }

        /*
         * Для массивов с константной длиной проверка границ выполняется во время компиляции, если индекс также является
         * константой.
         */
        if (index instanceof IntegerConstant) {
            // For an ArrayTypeNode of length 4, evaluateLong accepts 0 to 3 and rejects 4 or -1. A
            // base without a known length accepts every constant.
            long i = ((IntegerConstant) index).getValue();
            if (!baseType.evaluateLong(i)) {
                // Попытка обращения к элементу вне границ массива.
                throw new ArrayIndexException(this);
            }
        }
    }

    /*
     *  Node
     */

    public ArrayAccessNode copy() {
        // Only the operands are cloned; baseType and elementType are not carried, so the copy must
        // be checked and resolved again.
        ArrayAccessNode result = new ArrayAccessNode(base.cloneType(), index.cloneType());
        result.setContext(getLocation());
        return result;
    }

    @Override
    void generate(LlvmIrWriter ir) {
    }

    /*
     *  TypeRef
     */

    @Override
    public TypeRef resolve() throws ResolveException, CompileException {
        // The operands must already be normalized; the type fields may still be null if
        // resolveTypes has not run.
        assert Assertions5.check(base.isNormalized());
        assert Assertions5.check(index.isNormalized());
        assert Assertions5.check(baseType != null ? baseType.isNormalized() : true);
        assert Assertions5.check(elementType != null ? elementType.isNormalized() : true);

        /*
         * Если поле индексации привязано к постоянному значению, возможно выполнение выражения во время компиляции
         * вместо генерации кода.
         */
        if (index instanceof IntegerConstant) {
            // With base [10, 20, 30] and constant index 1, the resolved element 20 itself is
            // returned, so no indexing code is emitted.
            if (base instanceof ArrayLiteralNode) {
                ArrayLiteralNode array = (ArrayLiteralNode) base;
                int i = (int) ((IntegerConstant) index).getValue();
                return ((TypeRef) array.getElements().get(i)).resolve();
            }
        }

        // Any other combination keeps this node, and emitValue generates the access.
        return this;
    }

    @Override
    TypedBinding emitValue(LlvmIrWriter ir) throws IOException, ResolveException, MissingFileException, CompileException {
        // The index is emitted first because its binding is an argument to base.emit, which
        // produces the element. The result goes into the inherited node field and is annotated
        // with the source text.
        TypedBinding idx = index.emitValue(ir);
        node = base.emit(ir, idx);
        ir.writeComment(node.name + " = " + toSourceText());
        return node;
    }

    TypeRef getBase() {
        return base;
    }

    TypeRef getIndex() {
        return index;
    }

    @Override
    public DeclarationNode lookupMember(String member) throws MemberAccessException, MemberNotFoundException {
        // Member access on an element is delegated to the element type; for an element that is an
        // ArrayTypeNode, "length" returns that array's lengthField.
        return elementType.getMember(member);
    }

    /*
     *  Object
     */


    @Override
    public TypeRef cloneType() {
        // All copying conversions return a fresh unresolved copy, while toResolved and toBoundType
        // go through resolve and may return a folded element instead of this node.
        return copy();
    }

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
