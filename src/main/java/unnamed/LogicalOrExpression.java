/*
 * Short-circuiting `||` node. resolve first resolves both operands and folds the expression when
 * the left side is a BoolValue: a true left is returned as is, and a false left yields the right
 * operand. Otherwise emitValue lowers the expression to LLVM control flow: a true left value jumps
 * straight to the end, a false one evaluates the right operand, and a phi merges a constant true
 * with the right result. Copies clone both operands and keep the location.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

final class LogicalOrExpression extends AbstractTypedNode
{
    LogicalOrExpression(final TypeRef left, final TypeRef right) {
        super(left, right);
    }

    @Override
    int getPrecedence() {
        return 15;
    }

    @Override
    public void writeTo(final IrOutputStream out) throws IOException {
        this.writeBinary(out, "||");
    }

    @Override
    void generate(LlvmIrWriter writer) {

    }

    @Override
    public TypeRef resolve() throws ResolveException, CompileException {
        // Operands are resolved and stored in place before folding, so the node returned unfolded
        // already holds resolved operands.
        this.left = this.left.resolve();
        this.right = this.right.resolve();
        if (this.left instanceof BoolValue) {
            if (((BoolValue) this.left).value) {
                return this.left;
            }
            // Example: for false || x, resolve returns the resolved x, because the right side
            // alone then decides the result.
            return this.right;
        }
        else {
            return this;
        }
    }

    @Override
    public boolean evaluateBoolean(final boolean b, final boolean b2) {
        return b || b2;
    }

    @Override
    public TypedBinding emitValue(final LlvmIrWriter writer) throws IOException, ResolveException, MissingFileException, CompileException {
        // All four labels share one number taken from the writer, which ties the blocks of this
        // one expression together by suffix, e.g. OrOrPostCond_3 through OrOrEnd_3.
        final int i = writer.nextAttributeGroupId();
        final String postCondLabel = "OrOrPostCond_" + i;
        final String falseLabel = "OrOrFalse_" + i;
        final String postFalseLabel = "OrOrPostFalse_" + i;
        final String endLabel = "OrOrEnd_" + i;

        // short-circuit: the right operand is only evaluated when the left one is false
        left.generateCode(writer);
        // Generating the left operand may open further blocks. Branching into a fresh label gives
        // the phi a known predecessor name for the path where the left value was computed.
        writer.branch(postCondLabel, this.metadata);
        writer.emitLabel(postCondLabel);
        writer.conditionalBranch(this.left.getNodeValue(), endLabel, falseLabel, this.metadata);
        writer.emitLabel(falseLabel);
        this.right.generateCode(writer);
        // Likewise for the right path: postFalseLabel is the block that jumps to the end, whatever
        // blocks the right operand created.
        writer.branch(postFalseLabel, this.metadata);
        writer.emitLabel(postFalseLabel);
        writer.branch(endLabel, this.metadata);
        writer.emitLabel(endLabel);
        // Arriving from postCondLabel means the left value was true, so the result is the constant
        // true; arriving from postFalseLabel, the result is the right operand's value.
        this.node = writer.phi(new BoolType(), this.metadata, new NamedBinding(
                postCondLabel, writer.boolConstant(true)),
            new NamedBinding(postFalseLabel, this.right.node));
        return this.node;
    }

    public LogicalOrExpression copy() {
        final LogicalOrExpression result = new LogicalOrExpression(this.left.cloneType(), this.right.cloneType());
        result.setLocation(this.getLocation());
        return result;
    }

    @Override
    public AbstractTypedNode copyTypedNode() {
        return this.copy();
    }

    @Override
    public BinaryExpr2 copyBinary() {
        return this.copy();
    }

    @Override
    public TypeRef cloneType() {
        return this.copy();
    }

    @Override
    public AbstractStatement toStatement() {
        return this.copy();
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
        return this.copy();
    }

    @Override
    public Object clone() {
        return this.copy();
    }

}
