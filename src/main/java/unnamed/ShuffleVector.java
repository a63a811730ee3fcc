/*
 * shuffle_vector expression over two vector operands and a list of long indices. check resolves
 * both operands in this node's scope. checkSemantics wraps each operand in an ExpressionWrapper
 * and then requires both to be vectors of the same length and identical element type, with a
 * non-empty mask whose indices all fit. It then builds the result vector type, with one element
 * per mask entry. resolve must follow checkSemantics because it finishes that result type.
 * emitValue then emits the mask and both operands, followed by a single shufflevector instruction.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;
import java.util.List;

public class ShuffleVector extends TypeRef
{
    /**
     * Stays null until checkSemantics builds it, so getBaseType returns null before checking.
     */
    private VectorType resultVector;
    private TypeRef left;
    private TypeRef right;
    /**
     * Raw list read as Long indices; cloneType hands the same list object to the copy.
     */
    private final List mask;

    ShuffleVector(final TypeRef left, final TypeRef right, final List mask) {
        this.left = left;
        this.right = right;
        this.mask = mask;
    }

    @Override
    int getPrecedence() {
        return 2;
    }

    @Override
    AbstractValue getBaseType() {
        return resultVector;
    }

    @Override
    public TypeRef cloneType() {
        final ShuffleVector result = new ShuffleVector(this.left.cloneType(), this.right.cloneType(), this.mask);
        result.setLocation(this.getLocation());
        return result;
    }

    @Override
    public void check(final ScopeContext scope) throws DuplicateTypeException, CheckException {
        super.check(scope);
        this.left.resolveScope(this.getContext());
        this.right.resolveScope(this.getContext());
    }

    @Override
    protected void checkSemantics() throws ResolveException, CompileException {
        this.left = new ExpressionWrapper(this.left);
        this.left.check();
        this.right = new ExpressionWrapper(this.right);
        this.right.check();
        if (!(this.left.getBaseType() instanceof VectorType)) {
            throw new VectorTypeRequiredException(this.left);
        }
        if (!(this.right.getBaseType() instanceof VectorType)) {
            throw new VectorTypeRequiredException(this.right);
        }
        final VectorType leftType = (VectorType) this.left.getBaseType();
        final VectorType rightType = (VectorType) this.right.getBaseType();
        if (leftType.getElementCount() != rightType.getElementCount()) {
            throw new CompileException("shuffle_vector requires both vector to be of the same size (" + leftType.getElementCount() + " != " + rightType.getElementCount());
        }
        if (!leftType.getElementType().isIdentical(rightType.getElementType())) {
            throw new TypeMismatchError(leftType.getElementType(), rightType.getElementType(), this.getLocation());
        }
        if (this.mask.size() < 1) {
            throw new CompileException("shuffle_vector requires at least a mask of one index");
        }
        // indices may address elements of either input vector
        final long indexLimit = leftType.getElementCount() * 2L;
        for (final Long index : (List<Long>) this.mask) {
            // Negative indices are rejected as well as those at or past the limit; for the example
            // above, 8 fails and the message shows the range 0..7.
            if (index < 0L || indexLimit <= index) {
                throw new CompileException("shuffle vector requires the index to be in the range 0.." + (indexLimit - 1L), this.getLocation());
            }
        }
        // The result length follows the mask, not the inputs: a mask of 3 indices over 4-element
        // vectors gives a 3-element vector with the shared element type.
        this.resultVector = new VectorType(leftType.getElementType(), new IntegerConstant(mask.size()));
        // The new type is scoped, located and checked here so that resolve can finish it later.
        this.resultVector.resolveScope(this.getContext());
        this.resultVector.setLocation(this.getLocation());
        this.resultVector.check();
    }

    @Override
    void generate(LlvmIrWriter writer) {

    }

    @Override
    public TypeRef resolve() throws ResolveException, CompileException {
        this.left = this.left.resolve();
        this.right = this.right.resolve();
        this.resultVector = this.resultVector.finish();
        return this;
    }

    @Override
    public void writeTo(final IrOutputStream out) throws IOException {
        out.write("shuffle_vector(");
        this.left.writeTo(out);
        out.write(", ");
        this.right.writeTo(out);
        for (final Long index : (List<Long>) this.mask) {
            out.write(", ");
            out.write(index.toString());
        }
        out.write(")");
    }

    @Override
    protected TypedBinding emitValue(final LlvmIrWriter writer) throws IOException, ResolveException, MissingFileException, CompileException {
        this.emitMask(writer);
        this.left.emitValue(writer);
        this.right.emitValue(writer);
        this.node = writer.shuffleVector(this.resultVector, this.left.getNodeValue(), this.right.getNodeValue(), this.mask, this.metadata);
        return this.node;
    }

    @Override
    public AbstractStatement toStatement() {
        return this.cloneType();
    }

    @Override
    public AbstractStatement toResolved() throws ResolveException, CompileException {
        return this.resolve();
    }

    @Override
    public Node expandedValue() throws ResolveException, CompileException {
        return this.resolve();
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
