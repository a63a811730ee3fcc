/*
 * Brings two operand expressions to a common type so that a binary construct can use them
 * together. After construction, unify() compares the two base types and may replace either operand
 * with an ExpressionWrapper, a cast, or a vector splat. Callers must read the results through
 * getLeft and getRight after calling unify(), because the fields are reassigned in place.
 * Mismatched types end in a TypeMismatchError.
 */
package unnamed;

public class OperandUnifier {
   /**
    * Holds the left operand. unify() may replace it, so this is the value callers read back
    * afterwards.
    */
   private TypeRef left;
   private TypeRef right;
   private final ScopeContext scope;
   private static final boolean assertionsDisabled = !TypeUtil.class.desiredAssertionStatus();

   public OperandUnifier(TypeRef left, TypeRef right, ScopeContext scope) {
      if (!assertionsDisabled && !Assertions5.check(left != null)) {
         throw new AssertionError();
      }

      if (!assertionsDisabled && !Assertions5.check(right != null)) {
         throw new AssertionError();
      }

      if (!assertionsDisabled && !Assertions5.check(scope != null)) {
         throw new AssertionError();
      }

      this.left = left;
      this.right = right;
      this.scope = scope;
   }

   public TypeRef getLeft() {
      return left;
   }

   public TypeRef getRight() {
      return right;
   }

   /**
    * Most branches change at most one operand. The vector-with-scalar branches change both: they
    * cast the vector and splat the scalar.
    */
   public void unify() throws ResolveException, CompileException {
      AbstractValue leftType = left.getBaseType();
      AbstractValue rightType = right.getBaseType();
      // Identical base types need no change, so both operands stay as they are.
      if (leftType.isIdentical(rightType)) {
      } else {
         // If the left type matches the right type after getSelf(), only the right operand is
         // wrapped. No cast is inserted in this case.
         if (leftType.isIdentical(rightType.getSelf())) {
            right = ExpressionWrapper.build(right);
         } else if (rightType.isIdentical(leftType.getSelf())) {
            left = ExpressionWrapper.build(left);
         } else {
            VectorType vector;
            VectorType unified;
            // Vector on the left and scalar on the right: the scalar must equal the vector's
            // element type before any cast or splat happens.
            if (leftType instanceof VectorType && rightType instanceof ValueType) {
               vector = (VectorType) leftType;
               if (!vector.getElementType().isEqualTo(rightType)) {
                  throw new TypeMismatchError(left, rightType);
               }

               // The new vector keeps the left vector's length. Its element type comes from
               // unifyTypes. For example, an AnyIntType element with an int scalar gives an int
               // vector of the same length.
               unified = new VectorType(TypeUtil.unifyTypes(vector.getElementType(), (ValueType) rightType, left.getSourceLocation()), vector.getLength());
               left = CastExpr.wrapWithCast(left, unified, scope, true);
               // The scalar is splatted to the unified vector type, so both sides end up with that
               // type.
               right = unified.splat(right);
            } else if (rightType instanceof VectorType && leftType instanceof ValueType) {
               vector = (VectorType) rightType;
               if (!vector.getElementType().isEqualTo(leftType)) {
                  throw new TypeMismatchError(left, leftType);
               }

               unified = new VectorType(TypeUtil.unifyTypes(vector.getElementType(), (ValueType) leftType, left.getSourceLocation()), vector.getLength());
               right = CastExpr.wrapWithCast(right, unified, scope, true);
               left = unified.splat(left);
            } else {
               // Neither side is a vector paired with a scalar here, so the two types must be
               // equal before the Any-type casts below.
               if (!leftType.isEqualTo(rightType)) {
                  throw new TypeMismatchError(right, rightType);
               }

               // An AnyIntType side is cast to the other side's concrete integer or floating type.
               // If neither side is an Any type, both operands stay unchanged even though their
               // types are not identical.
               if (leftType instanceof AnyIntType && (rightType instanceof IntegerType || rightType instanceof FloatingType)) {
                  left = CastExpr.wrapWithCast(left, rightType, scope, true);
               } else if (rightType instanceof AnyIntType && (leftType instanceof IntegerType || leftType instanceof FloatingType)) {
                  right = CastExpr.wrapWithCast(right, leftType, scope, true);
               } else if (leftType instanceof AnyFloatType && rightType instanceof FloatingType) {
                  left = CastExpr.wrapWithCast(left, rightType, scope, true);
               } else if (rightType instanceof AnyFloatType && leftType instanceof FloatingType) {
                  right = CastExpr.wrapWithCast(right, leftType, scope, true);
               }
            }
         }
      }
   }
}
