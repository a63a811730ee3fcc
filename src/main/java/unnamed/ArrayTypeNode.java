/*
 * Describes a fixed-size array type as an element type plus a length expression. check opens a
 * child scope for the type. resolveTypes resolves the length, rejects known lengths below one and
 * exposes the length as a constant member "length". isEqualTo accepts another array with an equal
 * element type and the same known length, and also a slice with an equal element type.
 * emitBinaryOp chooses element access: through a reference it computes an element pointer, while
 * on an array value it extracts the element.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Определение типа массива.
 */
class ArrayTypeNode extends TypedNode {

    /**
     * Element type; dereference replaces it in place with its resolved form.
     */
    private AbstractValue elementType;
    /**
     * Length expression; the length counts as known only once this is an IntegerConstant.
     */
    private TypeRef lengthExpr;
    /**
     * Constant returned for the "length" member, null until resolveTypes.
     */
    private ConstDeclaration lengthField;

    public ArrayTypeNode(AbstractValue elementType, TypeRef lengthExpr) {
        this.elementType = elementType;
        this.lengthExpr = lengthExpr;
    }

    @Override
    public void check(ScopeContext globalScope) throws DuplicateTypeException, CheckException {
        // A child scope named "Array" is created over the given one and passed to super.check; the
        // element type and length are then checked against getContext().
        ScopeContext scope = new ScopeContext(globalScope, "Array");
        scope.setNode(getLocation());
        super.check(scope);

        if (!elementType.isResolved()) {
            elementType.check(getContext());
        }

        lengthExpr.check(getContext());
    }

    @Override
    public void writeSource(IrOutputStream output) throws IOException {
        // Prints as "T[4]": the element type followed by the bracketed length.
        elementType.writeSource(output);
        output.write('[');
        lengthExpr.writeSource(output);
        output.write(']');
    }

    @Override
    protected void resolveTypes() throws ResolveException, CompileException {
        elementType.analyze();

        lengthExpr.analyze();
        lengthExpr = lengthExpr.resolve();
        // A known length of 0 or -2 is rejected, while a non-constant length skips this test.
        if (hasKnownLength() && getLength() <= 0) {
            // Размер массива должен быть больше нуля.
            throw new InvalidArraySizeError(this);
        }

        // The member is typed AnyIntType with lengthExpr as its value, and is checked and analyzed
        // here so getMember can return a ready declaration.
        lengthField = new ConstDeclaration(AnyIntType.getInstance(), "length", lengthExpr);
        lengthField.check(getContext());
        lengthField.analyze();
    }

    @Override
    public String getDisplayName() {
        assert Assertions5.check(hasKnownLength());
        // A length of 4 gives "[ 4 x T ]", where T is the element's display name; the length must
        // be known.
        return "[ " + getLength() + " x " + elementType.getDisplayName() + " ]";
    }

    private boolean hasKnownLength() {
        return lengthExpr instanceof IntegerConstant;
    }

    /*
     *  Accessors
     */

    /**
     * Возвращает длину массива.
     *
     * @return длина массива
     */
    public long getLength() {
        // Only valid when hasKnownLength holds; otherwise the cast throws ClassCastException.
        return ((IntegerConstant) lengthExpr).getValue();
    }

    /*
     *  AbstractValue
     */

    @Override
    public AbstractValue getWrapped() {
        return elementType;
    }

    @Override
    public boolean evaluateLong(long i) {
        // For length 4, indices 0 to 3 pass and 4 or -1 fail; with an unknown length every index
        // passes.
        if (hasKnownLength()) {
            return 0 <= i && i < getLength();
        } else {
            return true;
        }
    }

    @Override
    public int getDepth() {
        // Length times element depth, so 3 elements of depth 4 give 12; the length must be a
        // constant.
        return (int) ((IntegerConstant) lengthExpr).getValue() * elementType.getDepth();
    }

    @Override
    public int getAlignment() {
        return elementType.getAlignment();
    }

    @Override
    public boolean isEqualTo(AbstractValue other) {
        if (other instanceof ArrayTypeNode) {
            ArrayTypeNode array = (ArrayTypeNode) other;

            // Two arrays of unknown length compare unequal even when their element types match.
            if (!elementType.isEqualTo(array.getWrapped())) {
                return false;
            }

            if (hasKnownLength() && array.hasKnownLength()) {
                return getLength() == array.getLength();
            } else {
                return false;
            }
        }

        // A slice matches when the element types are equal, whatever this array's length.
        if (other instanceof SlicePointerType) {
            SlicePointerType slice = (SlicePointerType) other;
            if (!elementType.isEqualTo(slice.getWrapped())) {
                return false;
            }
            return true;
        }

        return false;
    }

    @Override
    public boolean isIdentical(AbstractValue other) {
        // Stricter than isEqualTo: only arrays qualify, elements must be identical, and there is
        // no slice case.
        if (!(other instanceof ArrayTypeNode)) {
            return false;
        }

        ArrayTypeNode array = (ArrayTypeNode) other;
        if (!elementType.isIdentical(array.getWrapped())) {
            return false;
        }

        if (hasKnownLength() && array.hasKnownLength()) {
            return getLength() == array.getLength();
        } else {
            return false;
        }
    }

    /*
     *  Node
     */

    public ArrayTypeNode copy() {
        // The element type is duplicated and the length cloned, but lengthField is not, so the
        // copy needs check and resolveTypes before "length" can be looked up.
        ArrayTypeNode result = new ArrayTypeNode(elementType.duplicate(), lengthExpr.cloneType());
        result.setContext(getLocation());
        return result;
    }

    /*
     *  TypedNode
     */

    @Override
    public DeclarationNode getMember(String member) throws MemberNotFoundException {
        // "length" is the only member; any other name throws MemberNotFoundException.
        if (member.equals("length")) {
            return lengthField;
        } else {
            throw new MemberNotFoundException(this, member);
        }
    }

    @Override
    public TypedBinding emitMember(LlvmIrWriter ir, TypedBinding base, String member) {
        return null;
    }

    public TypeRef getElementExpr() {
        // Returns the length expression.
        return lengthExpr;
    }

    public ArrayTypeNode dereference() throws ResolveException, CompileException {
        // Element type and length are resolved in place and this node is returned; resolve,
        // expanded, toBoundType and resolveElement all route here.
        elementType = elementType.resolve();

        lengthExpr = lengthExpr.resolve();

        return this;
    }

    @Override
    public boolean isConstant() {
        return elementType.isConstant();
    }

    @Override
    public boolean isPrimitive() {
        return elementType.isPrimitive();
    }

    @Override
    TypedBinding emitBinaryOp(LlvmIrWriter ir, TypedBinding array, TypedBinding index, List indices) throws IOException {
        // Through a reference, an element pointer is computed with a leading index 0 to step
        // through the pointer and then the element index, typed as a PointerType2 to the element.
        // An array value instead has the element extracted using index and indices.
        if (array.type.isAnyReference()) {
            assert Assertions5.check(array.type.getWrapped() instanceof ArrayTypeNode);
            PointerType2 referenceType = new PointerType2(elementType);
            return ir.getElementPointerIndexed(referenceType, array, false, ir.intConstant(new IntType(), 0L), index);
        } else {
            assert Assertions5.check(array.type instanceof ArrayTypeNode);
            return ir.extractValue(array, index, indices);
        }
    }

    @Override
    IntegerNode compile(DebugInfoBuilder builder) throws MissingFileException, CompileException {
        // Debug-info type creation is delegated to the builder.
        return builder.createArrayType(this);
    }

    @Override
    public TypedNode expanded() throws ResolveException, CompileException {
        return dereference();
    }

    @Override
    public TypedNode simplified() {
        return copy();
    }

    @Override
    public AbstractValue resolve() throws ResolveException, CompileException {
        return dereference();
    }

    /*
     *  Object
     */

    @Override
    public AbstractValue duplicate() {
        return copy();
    }

    @Override
    public Node toBoundType() throws ResolveException, CompileException {
        return dereference();
    }

    @Override
    public Node toSimpleType() {
        return copy();
    }

    @Override
    public Object clone() {
        return copy();
    }

    AbstractValue getElementTypeRef() {
        return elementType;
    }

    public ArrayTypeNode resolveElement() throws ResolveException, CompileException {
        return dereference();
    }
}
