/*
 * Models a vector literal written as a bracketed list of elements. finishParse requires at least
 * one element and a ValueType base type for each element. It checks that all element types are
 * equal, casts every element to one chosen type, and builds the VectorType that getBaseType
 * reports. emitValue then generates each element and writes one aggregate constant. The
 * resolve-style overrides return this instance, while the clone-style overrides build a new
 * literal that has no vector type until it is parsed again.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class StructType extends TypeExpression {
    /**
     * Element expressions in source order; finishParse replaces each entry in place, first with
     * wrapped versions and then with cast versions.
     */
    private final TypeRef[] elements;
    /**
     * Null until finishParse runs; its length constant is the number of elements.
     */
    private VectorType vectorType;

    StructType(List list) {
        // toArray throws ArrayStoreException if the list holds anything that is not a TypeRef.
        this.elements = (TypeRef[]) list.toArray(new TypeRef[0]);
    }

    @Override
    AbstractValue getBaseType() {
        // Null before finishParse has built the vector type.
        return this.vectorType;
    }

    @Override
    public void check(ScopeContext scopeContext)
            throws DuplicateTypeException, CheckException {
        super.check(scopeContext);

        for (final TypeRef element : this.elements) {
            element.resolve(getContext());
        }

        // The vector type exists only after finishParse, and is resolved here only if it has not
        // been resolved already.
        if (this.vectorType != null && !this.vectorType.isResolved()) {
            this.vectorType.resolve(getContext());
        }
    }

    @Override
    boolean hasVariableSize() {
        // True as soon as one element has variable size.
        for (final TypeRef element : this.elements) {
            if (element.hasVariableSize()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void print(IrOutputStream os) throws IOException {
        // Prints the elements comma-separated inside <[ and ]>; for example, two elements a and b
        // print as <[a, b]>.
        os.write("<[");

        boolean first = true;

        for (final TypeRef element : this.elements) {
            if (!first) {
                os.write(", ");
            } else {
                first = false;
            }

            element.print(os);
        }

        os.write("]>");
    }

    @Override
    protected void finishParse() throws ResolveException, CompileException {
        if (this.elements.length < 1) {
            throw new EmptyVectorException(this);
        }

        for (int i = 0; i < this.elements.length; i++) {
            // Each element gets two ExpressionWrapper layers before it is validated and its type
            // is inspected.
            this.elements[i] = new ExpressionWrapper(new ExpressionWrapper(this.elements[i]));
        }

        // These keep the last element type seen of each kind; once equality is confirmed, they
        // decide the vector's element type.
        AnyFloatType anyFloatType = null;
        FloatingType floatingType = null;
        AnyIntType anyIntType = null;
        IntegerType integerType = null;
        BoolType boolType = null;

        for (final TypeRef element : this.elements) {
            element.validate();

            // Retrieve the appropriate number types.
            final AbstractValue type2 = element.getBaseType();

            // A single element without a ValueType base type rejects the whole literal.
            if (!(type2 instanceof ValueType)) {
                throw new NonNumericVectorException(type2, getSourceLocation());
            }

            if (type2 instanceof AnyFloatType) {
                anyFloatType = (AnyFloatType)type2;
            } else if (type2 instanceof AnyIntType) {
                anyIntType = (AnyIntType)type2;
            } else if (type2 instanceof FloatingType) {
                floatingType = (FloatingType)type2;
            } else if (type2 instanceof IntegerType) {
                integerType = (IntegerType)type2;
            } else if (type2 instanceof BoolType) {
                boolType = (BoolType)type2;
            }
        }

        // Ensure that all the elements have the same type.
        for (int i = 0; i < this.elements.length - 1; i++) {
            AbstractValue type2 = this.elements[i].getBaseType();

            for (int j = i + 1; j < this.elements.length; j++) {
                AbstractValue type3 = this.elements[j].getBaseType();

                if (!type2.isEqualTo(type3)) {
                    // The error names the earlier element and the type of the later element that
                    // differs from it.
                    throw new TypeMismatchError(this.elements[i], type3);
                }
            }
        }

        ValueType type2;

        // Find out what type the vector should be of.
        if (floatingType != null) {
            type2 = floatingType;
        } else if (anyFloatType != null) {
            type2 = anyFloatType;
        } else if (integerType != null) {
            type2 = integerType;
        } else if (anyIntType != null) {
            type2 = anyIntType;
        } else if (boolType != null) {
            type2 = boolType;
        } else {
            // Reached when every element type is a ValueType outside the five kinds tested above.
            throw new IllegalStateException("We must have at least one number type...");
        }

        // Cast all elements to the appropriate type.
        for (int i = 0; i < this.elements.length; i++) {
            // Each entry is replaced by the result of wrapWithCast for the chosen type, so the
            // vector type and its elements agree.
            this.elements[i] = CastExpr.wrapWithCast(this.elements[i], type2, getContext(), true);
        }

        // For example, three elements of an integer type yield a vector of that type whose length
        // constant is 3.
        this.vectorType = new VectorType(type2, new IntegerConstant(this.elements.length));

        // If this literal was already resolved, the new vector type is resolved right away, since
        // check ran before the vector type existed.
        if (isResolved()) {
            vectorType.resolve(getContext());
        }
    }

    @Override
    void prepareEmit(LlvmIrWriter writer) {
    }

    public StructType finishConstant() throws ResolveException, CompileException {
        // Only checks preconditions under assertions and returns this instance unchanged; all real
        // work happened in finishParse.
        assert Assertions.ensure(isAnalyzed());

        for (int i = 0; i < this.elements.length; i++) {
            assert Assertions.ensure(this.elements[i].isFinished());
        }

        return this;
    }

    @Override
    public TypedBinding emitValue(LlvmIrWriter writer) throws IOException, ResolveException,
            MissingFileException, CompileException {
        beginEmit(writer);

        // Elements are generated first so their values exist when the aggregate constant refers to
        // them.
        for (final TypeRef element : this.elements) {
            element.generateCode(writer);
        }

        // The aggregate is kept in node as well as returned.
        this.node = writer.aggregateConstant(this.vectorType, this.elements, this.constantList);
        return this.node;
    }

    public StructType copy() {
        // Elements are cloned but the vector type is not, so the copy needs its own finishParse
        // before getBaseType or emitValue can use it.
        final ArrayList sa = new ArrayList<>();

        for (final TypeRef element : this.elements) {
            sa.add(element.cloneType());
        }

        final StructType result = new StructType(sa);
        result.setSourceLocation(getSourceLocation());
        return result;
    }

    @Override
    boolean isNullable() {
        // Nullable only if every element is; an empty array would give true, but finishParse
        // rejects empty literals.
        for (final TypeRef element : this.elements) {
            if (!element.isNullable()) {
                return false;
            }
        }

        return true;
    }

    @Override
    boolean isEmptyValue() {
        // As with isNullable, a single non-empty element makes the whole literal non-empty.
        for (final TypeRef element : this.elements) {
            if (!element.isEmptyValue()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public TypeExpression self() {
        return copy();
    }

    @Override
    public TypeRef resolve() throws ResolveException, CompileException {
        // Resolving does not copy: the same instance is returned after the precondition checks.
        return finishConstant();
    }

    @Override
    public TypeRef cloneType() {
        return copy();
    }

    @Override
    public AbstractStatement toStatement() {
        return copy();
    }

    @Override
    public AbstractStatement toResolved() throws ResolveException, CompileException {
        return finishConstant();
    }

    @Override
    public Node resolved() throws ResolveException, CompileException {
        return finishConstant();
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
