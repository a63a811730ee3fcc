/*
 * Represents a conditional expression. check analyzes the condition and both branches. checkTypes
 * wraps, checks and resolves each one, requires a bool condition, and unifies the branches through
 * OperandUnifier. When the condition is a vector, it also turns a scalar result into a vector.
 * emitValue generates all three operands and then emits a select, so both branches are evaluated
 * whatever the condition is. resolve folds a constant condition to the chosen branch.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;

import java.io.IOException;

final class TernaryExpression extends TypeRef {
   private TypeRef     condition;
   private TypeRef     thenExpr;
   private TypeRef     elseExpr;
   /**
    * Stays null until checkTypes runs, and copy() does not carry it over.
    */
   private AbstractValue      resultType;
   static final boolean      assertionsDisabled = !TernaryExpression.class.desiredAssertionStatus();

   TernaryExpression(TypeRef condition, TypeRef thenExpr, TypeRef elseExpr) {
      this.condition = condition;
      this.thenExpr = thenExpr;
      this.elseExpr = elseExpr;
   }

   @Override
   int getPrecedence() {
      return 16;
   }

   @Override
   public void check(ScopeContext context) throws DuplicateTypeException, CheckException {
      super.check(context);
      condition.analyze(getContext());
      thenExpr.analyze(getContext());
      elseExpr.analyze(getContext());
   }

   @Override
   AbstractValue getBaseType() {
      return resultType;
   }

   @Override
   public void print(IrOutputStream bs) throws IOException {
      // Each operand is printed in its own parentheses regardless of precedence.
      bs.write('(');
      condition.print(bs);
      bs.write(") ? (");
      thenExpr.print(bs);
      bs.write(") : (");
      elseExpr.print(bs);
      bs.write(")");
   }

   public TernaryExpression copy() {
      // All three operands are deep-copied with cloneType.
      TernaryExpression result = new TernaryExpression(condition.cloneType(), thenExpr.cloneType(), elseExpr.cloneType());
      result.setSourceLocation(getSourceLocation());
      return result;
   }


   @Override
   protected void checkTypes() throws ResolveException, CompileException {
      assert Assertions5.check(!isResolved());

      condition = new ExpressionWrapper(new ExpressionWrapper(condition));
      condition.checkSemantics();
      // Checked before the branches are touched, so a non-bool condition fails without analyzing
      // the branches' types.
      if (!(condition.getBaseType() instanceof BoolType) && !condition.getBaseType().isInstanceOf(BoolType.class)) {
         throw new TypeMismatchError(condition.getBaseType(), new BoolType(), condition.getSourceLocation());
      } else {
         condition = condition.resolve();
         thenExpr = new ExpressionWrapper(new ExpressionWrapper(thenExpr));
         thenExpr.checkSemantics();
         thenExpr = thenExpr.resolve();
         elseExpr = new ExpressionWrapper(new ExpressionWrapper(elseExpr));
         elseExpr.checkSemantics();
         elseExpr = elseExpr.resolve();
         // The unifier may replace either branch, so both are read back from it.
         var unifier = new OperandUnifier(thenExpr, elseExpr, getContext());
         unifier.unify();
         thenExpr = unifier.getLeft();
         elseExpr = unifier.getRight();
         // Taken from the then branch, because after unification both branches share this type.
         resultType = thenExpr.getBaseType();
         // A vector condition with a scalar result gives a vector result of the condition's
         // length. For example, a condition of 4 bools with int branches gives a 4-int vector, and
         // both branches are splatted to it.
         if (condition.getBaseType() instanceof VectorType && resultType instanceof ValueType) {
            VectorType conditionVector = (VectorType) condition.getBaseType();
            VectorType resultVector = new VectorType(resultType, conditionVector.getLength());
            resultVector.resolve(getContext());
            resultType = resultVector;
            thenExpr = resultVector.splat(thenExpr);
            elseExpr = resultVector.splat(elseExpr);
         }

      }
   }

   @Override
   void generateNothing(LlvmIrWriter writer) {
   }

   @Override
   protected TypedBinding emitValue(LlvmIrWriter writer) throws IOException, ResolveException, MissingFileException, CompileException {
      assert Assertions5.check(isResolved());
      assert Assertions5.check(hasType());
      // Every operand is generated before the select, because select takes all three values at
      // once.
      condition.generateCode(writer);
      thenExpr.generateCode(writer);
      elseExpr.generateCode(writer);
      prepareEmit(writer);
      // The select result is stored in the inherited node field as well as returned.
      node = writer.select(condition.getNodeValue(), thenExpr.getNodeValue(), elseExpr.getNodeValue(), metadata);
      return node;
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
   public TypeRef resolve() throws ResolveException, CompileException {
      assert Assertions5.check(isResolved());
      assert Assertions5.check(condition.hasType());
      assert Assertions5.check(thenExpr.hasType());
      assert Assertions5.check(elseExpr.hasType());
      assert Assertions5.check(thenExpr.getBaseType().isIdentical(elseExpr.getBaseType()));
      assert Assertions5.check(getBaseType().isIdentical(thenExpr.getBaseType()));
      // With a constant condition, the chosen branch replaces the whole expression.
      if (condition instanceof BoolValue) {
         return ((BoolValue) condition).getValue() ? thenExpr : elseExpr;
      } else {
         return this;
      }
   }


   @Override
   public AbstractStatement resolveStatement() throws ResolveException, CompileException {
      return resolve();
   }


   @Override
   public Node optimizeExpr() throws ResolveException, CompileException {
      return resolve();
   }

   @Override
   public Node copyTree() {
      return copy();
   }

   @Override
   public Object clone() {
      return copy();
   }
}
