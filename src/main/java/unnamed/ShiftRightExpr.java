/*
 * Models a right-shift binary expression: it prints as ">>", folds constant longs with an
 * arithmetic shift, and when emitting LLVM IR uses an arithmetic shift for signed integers or a
 * logical shift for unsigned ones. Every copy method goes through copyExpr.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

final class ShiftRightExpr extends BinaryExpr2 {
   ShiftRightExpr(TypeRef a, TypeRef b) {
      super(a, b);
   }

   @Override
   int getPrecedence() {
      return 7;
   }

   @Override
   public void writeSource(IrOutputStream out) throws IOException {
      this.writeOperator(out, ">>");
   }

   @Override
   public long evaluateLong(long a, long b) {
      // Java's >> on a long uses only the low six bits of the count, so b = 65 shifts by 1, and
      // the sign bit fills from the left, so -8 >> 1 gives -4.
      return a >> (int)b;
   }

   @Override
   public boolean isCommutative() {
      // Swapping operands changes the result: 8 >> 1 is 4 but 1 >> 8 is 0.
      return false;
   }

   @Override
   public boolean isAssociative() {
      return false;
   }

   @Override
   public TypedBinding emitInteger(LlvmIrWriter writer, TypedBinding left, TypedBinding right) throws IOException {
      return writer.arithmeticShiftRight(left, right, this.metadata);
   }

   @Override
   public TypedBinding emitUnsigned(LlvmIrWriter writer, TypedBinding left, TypedBinding right) throws IOException {
      return writer.logicalShiftRight(left, right, this.metadata);
   }

   @Override
   void prepareEmit(LlvmIrWriter writer) {
   }

   public ShiftRightExpr copyExpr() {
      // Both operands are cloned and the source location is carried over.
      ShiftRightExpr copy = new ShiftRightExpr(this.left.cloneType(), this.right.cloneType());
      copy.setLocation(this.getLocation());
      return copy;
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
   public Node toSimpleType() {
      return this.copyExpr();
   }

   @Override
   public Object clone() {
      return this.copyExpr();
   }


}
