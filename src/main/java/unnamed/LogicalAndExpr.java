/*
 * Short-circuit && node: resolve folds a constant left operand, and emitValue lowers the rest to
 * branches that skip the right operand when the left is false, joining both paths in a phi.
 * Precedence 14 and writeOperator control how it prints.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

final class LogicalAndExpr extends AbstractTypedNode {
   LogicalAndExpr(TypeRef a, TypeRef b) {
      super(a, b);
   }

   @Override
   int getPrecedence() {
      return 14;
   }

   @Override
   public void writeSource(IrOutputStream out) throws IOException {
      this.writeOperator(out, "&&");
   }

   @Override
   public boolean evaluateBoolean(boolean a, boolean b) {
      return a && b;
   }

   @Override
   void prepareEmit(LlvmIrWriter writer) {
   }

   @Override
   public TypeRef resolve() throws ResolveException, CompileException {
      this.left = this.left.resolve();
      this.right = this.right.resolve();
      // With a constant left, true && x becomes x and false && x becomes false, whatever the right
      // is; otherwise this node stays, holding its resolved operands.
      if (this.left instanceof BoolValue) {
         return ((BoolValue)this.left).value?this.right:this.left;
      } else {
         return this;
      }
   }

   @Override
   public TypedBinding emitValue(LlvmIrWriter writer) throws IOException, ResolveException, MissingFileException, CompileException {
      this.beginEmit(writer);
      // The number taken from the writer suffixes all four labels, so two && nodes emitted with
      // different numbers get distinct block names.
      int i = writer.nextAttributeGroupId();
      String leftLabel = "AndAndPostCond_" + i;
      String resultTrueLabel = "AndAndTrue_" + i;
      String resultFalseLabel = "AndAndPostTrue_" + i;
      String endLabel = "AndAndEnd_" + i;
      this.left.emit(writer);
      // Branching into leftLabel after the left operand gives the phi a fixed predecessor name for
      // the false path, whatever blocks the left operand's emission opened.
      writer.branch(leftLabel, this.metadata);
      writer.emitLabel(leftLabel);
      writer.conditionalBranch(this.left.getNodeValue(), resultTrueLabel, endLabel, this.metadata);
      writer.emitLabel(resultTrueLabel);
      this.right.emit(writer);
      // Likewise resultFalseLabel is the named block the right-hand path arrives from, even if the
      // right operand emitted blocks of its own.
      writer.branch(resultFalseLabel, this.metadata);
      writer.emitLabel(resultFalseLabel);
      writer.branch(endLabel, this.metadata);
      writer.emitLabel(endLabel);
      // Arriving from leftLabel the result is false; arriving from resultFalseLabel it is the
      // right operand's value.
      this.node = writer.phi(new BoolType(), this.metadata, new NamedBinding[]{new NamedBinding(leftLabel, writer.boolConstant(false)), new NamedBinding(resultFalseLabel, this.right.node)});
      return this.node;
   }

   public LogicalAndExpr copyExpr() {
      LogicalAndExpr copy = new LogicalAndExpr(this.left.cloneType(), this.right.cloneType());
      copy.setLocation(this.getLocation());
      return copy;
   }

   @Override
   public AbstractTypedNode copy() {
      return this.copyExpr();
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
