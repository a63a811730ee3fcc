/*
 * Models a binary addition node in the expression tree. It prints "+" as its operator, computes
 * sums of long or double values, and emits an LLVM add for integer and unsigned operands or fadd
 * for floating ones. After the base class has resolved the node, resolve drops any operand that is
 * a literal integer or double zero. Each copy and conversion method builds a fresh node from
 * cloned operands and keeps the source location, while toResolved and expandedValue return the
 * result of resolve.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

final class AddExpr extends BinaryExpr2 {
   AddExpr(TypeRef a, TypeRef b) {
      super(a, b);
   }

   @Override
   int getPrecedence() {
      return 6;
   }

   @Override
   public void writeSource(IrOutputStream out) throws IOException {
      this.writeOperator(out, "+");
   }

   @Override
   public double evaluateDouble(double a, double b) {
      return a + b;
   }

   @Override
   public long evaluateLong(long a, long b) {
      return a + b;
   }

   @Override
   public boolean isCommutative() {
      return false;
   }

   @Override
   public TypedBinding emitInteger(LlvmIrWriter writer, TypedBinding left, TypedBinding right) throws IOException {
      // Signed and unsigned operands share one add, because two's-complement addition gives the
      // same bits for both.
      return writer.add(left, right, this.metadata);
   }

   @Override
   public TypedBinding emitUnsigned(LlvmIrWriter writer, TypedBinding left, TypedBinding right) throws IOException {
      return writer.add(left, right, this.metadata);
   }

   @Override
   public TypedBinding emitFloat(LlvmIrWriter writer, TypedBinding left, TypedBinding right) throws IOException {
      return writer.fadd(left, right, this.metadata);
   }

   public AddExpr copyExpr() {
      // Cloning both operands means the copy shares no subtree with this node, and copying the
      // location keeps the copy tied to the same source position.
      AddExpr copy = new AddExpr(this.left.cloneType(), this.right.cloneType());
      copy.setLocation(this.getLocation());
      return copy;
   }

   @Override
   void prepareEmit(LlvmIrWriter writer) {
   }

   @Override
   public TypeRef resolve() throws ResolveException, CompileException {
      TypeRef simplified = super.resolve();
      // If base resolution already returned a different node, that node is used and the zero
      // checks are skipped.
      if (simplified != this) {
         return simplified;
      } else {
         // A literal zero on either side is removed, so 0 + x resolves to x. The left side is
         // checked first, so 0 + 0 yields the resolved right operand. The double test is also true
         // for -0.0.
         if (this.left instanceof IntegerConstant && ((IntegerConstant)this.left).getValue() == 0L) {
            return this.right.resolve();
         } else if (this.right instanceof IntegerConstant && ((IntegerConstant)this.right).getValue() == 0L) {
            return this.left.resolve();
         } else if (this.left instanceof DoubleConstant && ((DoubleConstant)this.left).getValue() == 0.0D) {
            return this.right.resolve();
         } else {
            return this.right instanceof DoubleConstant && ((DoubleConstant)this.right).getValue() == 0.0D ? this.left.resolve() : simplified;
         }
      }
   }

   @Override
   public BinaryExpr2 copyBinary() {
      return this.copyExpr();
   }

   @Override
   public TypeRef cloneType() {
      return this.copyExpr();
   }


   @Override
   public AbstractStatement toStatement() {
      return this.copyExpr();
   }

   @Override
   public AbstractStatement toResolved() throws ResolveException, CompileException {
      // This can return a node other than this one, for example the surviving operand when the
      // other is zero.
      return this.resolve();
   }

   @Override
   public Node expandedValue() throws ResolveException, CompileException {
      return this.resolve();
   }

   @Override
   public Node toSimpleType() {
      return this.copyExpr();
   }

   @Override
   public Object clone() {
      return this.copyExpr();
   }


}
