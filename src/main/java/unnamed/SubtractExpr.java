/*
 * Implements the subtraction operator within the shared binary-expression machinery, covering
 * constant evaluation, IR emission and simplification. Signed and unsigned integers both emit sub
 * and floats emit fsub, and simplification drops a zero right operand.
 */
package unnamed;

import java.io.IOException;

import com.drarovan.base.io.IrOutputStream;

final class SubtractExpr extends BinaryExpr2 {
    SubtractExpr(TypeRef left, TypeRef right) {
        super(left, right);
    }

    @Override
    int getPrecedence() {
        return 6;
    }

    @Override
    public void write(IrOutputStream out) throws IOException {
        writeOp(out, "-");
    }

    @Override
    public double evaluateDouble(double d, double d2) {
        return d - d2;
    }

    @Override
    public long evaluateLong(long l, long l2) {
        return l - l2;
    }

    @Override
    public boolean isCommutative() {
        return false;
    }

    @Override
    public TypedBinding emitInteger(LlvmIrWriter writer, TypedBinding lhs, TypedBinding rhs) throws IOException {
        return writer.sub(lhs, rhs, metadata);
    }

    @Override
    public TypedBinding emitUnsigned(LlvmIrWriter writer, TypedBinding lhs, TypedBinding rhs) throws IOException {
        return writer.sub(lhs, rhs, metadata);
    }

    @Override
    public TypedBinding emitFloat(LlvmIrWriter writer, TypedBinding lhs, TypedBinding rhs) throws IOException {
        return writer.fsub(lhs, rhs, metadata);
    }

    public SubtractExpr copy() {
        // Clones both operands so the copy shares no subtrees; the source location is kept.
        SubtractExpr sk = new SubtractExpr(left.cloneType(), right.cloneType());
        sk.setLocation(getLocation());
        return sk;
    }

    @Override
    void generate(LlvmIrWriter writer) {
    }

    @Override
    public TypeRef simplify() throws ResolveException, CompileException {
        // Base simplification runs first and wins if it produced a different node; only otherwise
        // is a zero right operand dropped, so n - 0 becomes n.
        TypeRef simplified = super.simplify();
        if (simplified != this) {
            return simplified;
        }
        // x - 0 folds to x
        if (right instanceof IntegerConstant && ((IntegerConstant) right).getValue() == 0L) {
            return left.simplify();
        }
        // A floating 0.0 qualifies as well, and the kept left side is still simplified.
        if (right instanceof DoubleConstant && ((DoubleConstant) right).getValue() == 0.0) {
            return left.simplify();
        }
        return simplified;
    }

    @Override
    public BinaryExpr2 copyBinary() {
        return copy();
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
        return simplify();
    }

    @Override
    public Node resolveAsNode() throws ResolveException, CompileException {
        return simplify();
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
