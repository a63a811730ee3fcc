/*
 * Models a fixed-length vector of a scalar value type. The length starts as any expression, or as
 * the program's default width when absent. finishParse requires the length to resolve to a
 * non-negative IntegerConstant, which getElementCount then reads, and the size, equality and
 * display methods build on that count. The class also parses compact type codes and builds splat
 * literals that repeat one value. For element access it indexes through a pointer or extracts from
 * a vector value.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class VectorType extends TypedNode {

    private AbstractValue elementType;
    private TypeRef length;

    VectorType(AbstractValue elementType, TypeRef length) {
        // Vectors of vectors are rejected by assertion.
        assert Assertions.ensure(!(elementType instanceof VectorType));

        this.elementType = elementType;
        this.length = length;
    }

    @Override
    public void check(ScopeContext scopeContext)
            throws DuplicateTypeException, CheckException {
        super.check(scopeContext);

        if (!elementType.isResolved()) {
            elementType.resolve(getContext());
        }

        if (length != null && !length.isResolved()) {
            length.resolve(getContext());
        } else if (length == null) {
            length = new IntegerConstant(getContext().getProgram().getDefaultWidth());
            length.resolve(getContext());
        }
    }

    @Override
    boolean hasVariableSize() {
        return elementType.hasVariableSize() || length.hasVariableSize();
    }

    @Override
    public void finishParse() throws ResolveException, CompileException {
        assert Assertions.ensure(length != null);

        elementType.validate();
        length.validate();
        length = length.resolve();

        if (!(elementType instanceof ValueType)) {
            throw new NonNumericVectorException(elementType, elementType.getSourceLocation());
        }

        if (!(length instanceof IntegerConstant)) {
            throw new InvalidVectorSizeError(this);
        }

        // Zero passes, so an empty vector type is accepted here; only negative counts are
        // rejected.
        if (getElementCount() < 0) {
            throw new InvalidVectorSizeError(this);
        }
    }

    public ValueType getElementType() {
        return (ValueType) elementType;
    }

    @Override
    public boolean evaluateLong(long index) {
        // Valid indices run from 0 to count minus one; with 4 elements, index 3 passes and index 4
        // fails.
        return 0L <= index && index < getElementCount();
    }

    @Override
    public int getDepth() {
        // Count times element depth; for example, 4 elements of depth 32 give 128. The long count
        // is narrowed to int first.
        return (int) getElementCount() * elementType.getDepth();
    }

    @Override
    public int getPrecedence() {
        // The ceilLog2 result times the element depth, capped at 32; if ceilLog2 gives 2 and the
        // depth is 32, rc is 64 and 32 is returned.
        final int log2 = MathUtil.ceilLog2((int) getElementCount());
        final long rc = this.elementType.getDepth() * log2;
        return rc > 32 ? 32 : (int) rc;
    }

    @Override
    public String getDisplayName() {
        // For example, 4 elements of a type displayed as int give <4 x int>.
        return "<" + getElementCount() + " x " + elementType.getDisplayName() + ">";
    }

    @Override
    public void print(IrOutputStream os) throws IOException {
        elementType.print(os);
        os.write("<");

        if (length != null) {
            length.print(os);
        }

        os.write(">");
    }

    TypeRef getLength() {
        return length;
    }

    long getElementCount() {
        // Valid only after finishParse, since the cast fails unless length has resolved to an
        // IntegerConstant.
        assert Assertions.ensure(length != null);

        return ((IntegerConstant) length).getValue();
    }

    @Override
    public boolean isEqualTo(AbstractValue other) {
        // Against a ValueType only the element type is compared, whatever the count; two vectors
        // need equal element types and equal counts.
        if (other instanceof ValueType) {
            return this.elementType.isEqualTo(other);
        } else if (other instanceof VectorType) {
            final VectorType other2 = (VectorType) other;

            if (!this.elementType.isEqualTo(other2.getElementType())) {
                return false;
            } else {
                return this.getElementCount() == other2.getElementCount();
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean isIdentical(AbstractValue other) {
        // Named references are unwrapped to their type and compared again.
        if (other instanceof NameRef) {
            NameRef ne = (NameRef) other;
            return isIdentical(ne.type);
        } else if (other instanceof VectorType) {
            final VectorType other2 = (VectorType) other;

            if (!this.elementType.isIdentical(other2.getElementType())) {
                return false;
            } else {
                return this.getElementCount() == other2.getElementCount();
            }
        } else {
            return false;
        }
    }

    StructType splat(TypeRef expr) throws ResolveException, CompileException {
        assert Assertions.ensure(getContext() != null);

        // The value is cast to the element type once and then shared: every slot of the result
        // holds the same parenthesized node, so 4 elements give a list of 4 references to it.
        final TypeRef cast = CastExpr.wrapWithCast(expr, elementType, getContext(), true);

        final ParenthesizedExpr expr2 = new ParenthesizedExpr(cast);
        expr2.resolve(expr.getContext());

        final ArrayList sa = new ArrayList<>();

        // Every element refers to the same expression.
        for (int i = 0; i < getElementCount(); i++) {
            sa.add(expr2);
        }

        StructType result = new StructType(sa);

        // The literal is resolved against the value's context only when the value itself is
        // resolved, and this happens before validation and finishConstant.
        if (expr.isResolved()) {
            result.resolve(expr.getContext());
        }

        result.validate();

        result = result.finishConstant();
        return result;
    }

    public VectorType copy() {
        final VectorType result = new VectorType(elementType.duplicate(),
                length != null ? length.cloneType() : null);
        result.setSourceLocation(getSourceLocation());
        return result;
    }

    public VectorType finish() throws ResolveException, CompileException {
        // Resolves both parts in place and returns this instance; length must be non-null.
        this.elementType = elementType.resolve();
        this.length = length.resolve();

        return this;
    }

    public static VectorType parse(String code) {
        // The kind letter is whichever of f, i and u has the greatest first-occurrence index. The
        // digits after it give the bit width, and the characters from index 1 up to it give the
        // length; for example, x4i32 gives kind i, 32 bits and length 4.
        int typePos = Math.max(code.indexOf('f'), Math.max(code.indexOf('i'), code.indexOf('u')));
        final int bits = Integer.parseInt(code.substring(typePos + 1));
        final IntegerConstant len = new IntegerConstant(Integer.parseInt(code.substring(1, typePos)));

        // Signed and unsigned kinds accept only 8, 16, 32 or 64 bits and reach the exception
        // otherwise; for f, 32 bits gives float and any other width gives double.
        switch (code.charAt(typePos)) {
            case 'i':
                switch (bits) {
                    case 8:
                        return new VectorType(new ByteType(), len);
                    case 16:
                        return new VectorType(new ShortType(), len);
                    case 32:
                        return new VectorType(new IntType(), len);
                    case 64:
                        return new VectorType(new LongType(), len);
                }
                break;

            case 'u':
                switch (bits) {
                    case 8:
                        return new VectorType(new UInt8Type(), len);
                    case 16:
                        return new VectorType(new UInt16Type(), len);
                    case 32:
                        return new VectorType(new UInt32Type(), len);
                    case 64:
                        return new VectorType(new UInt64Type(), len);
                }
                break;

            case 'f':
                if (bits == 32) {
                    return new VectorType(new FloatType(), len);
                } else {
                    return new VectorType(new DoubleType(), len);
                }
        }

        throw new IllegalStateException();
    }

    @Override
    public boolean isConstant() {
        return true;
    }

    @Override
    public boolean isPrimitive() {
        return elementType.isPrimitive();
    }

    @Override
    public TypedBinding evaluateWith(LlvmIrWriter writer, TypedBinding v1, TypedBinding v2, List md2)
            throws IOException {
        // A reference is indexed through a pointer to the element type, with a leading zero index
        // and then v2; a vector value has its element extracted directly.
        if (v1.type.isAnyReference()) {
            return writer.getElementPointerIndexed(new PointerType2(elementType), v1, true,
                    writer.intConstant(new IntType(), 0L), v2);
        } else {
            TypedBinding vc = v1;
            assert Assertions.ensure(vc.type instanceof VectorType);
            return writer.extractElement(vc, v2, md2);
        }
    }

    @Override
    IntegerNode compile(DebugInfoBuilder dib) throws MissingFileException, CompileException {
        return dib.createArrayTypeFrom(this);
    }

    @Override
    public TypedNode expanded() throws ResolveException, CompileException {
        return finish();
    }

    @Override
    public TypedNode simplified() {
        return copy();
    }

    @Override
    public AbstractValue getWrapped() {
        return getElementType();
    }

    @Override
    public AbstractValue resolve() throws ResolveException, CompileException {
        return finish();
    }

    @Override
    public AbstractValue duplicate() {
        return copy();
    }

    @Override
    public Node resolved() throws ResolveException, CompileException {
        return finish();
    }

    @Override
    public Node asNode() {
        return copy();
    }

    @Override
    public Object clone() {
        return copy();
    }
}
