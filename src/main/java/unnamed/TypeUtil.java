/*
 * Provides static type helpers for operands. dereference turns a one-element vector into its
 * single element. requireBool demands a bool after that step. unifyTypes prefers a concrete type
 * over AnyIntType or AnyFloatType.
 */
package unnamed;

final class TypeUtil {
   public static TypeRef dereference(TypeRef expr) throws ResolveException, CompileException {
      assert Assertions5.check(expr.isReady());
      if (expr.getBaseType() instanceof VectorType) {
         VectorType vector = (VectorType) expr.getBaseType();
         // Vectors with any element count other than 1 are rejected.
         if (vector.getElementCount() != 1L) {
            throw new TypeMismatchError(expr, vector.getElementType());
         } else {
            // The new index-0 access is analyzed and checked in the original context, so it comes
            // back ready like the input.
            TypeRef scalar = new ArrayAccessNode(expr, new IntegerConstant(0L));
            scalar.analyze(expr.getContext());
            scalar.checkSemantics();
            return scalar;
         }
      } else {
         return expr;
      }
   }

   public static TypeRef requireBool(TypeRef expr) throws ResolveException, CompileException {
      TypeRef scalar = dereference(expr);
      if (!(scalar.getBaseType() instanceof BoolType)) {
         throw new TypeMismatchError(scalar, new BoolType());
      } else {
         return scalar;
      }
   }

   /**
    * The AnyIntType checks come first. For example, (AnyIntType, float) gives float, (int,
    * AnyFloatType) gives int, and an AnyIntType paired with an AnyFloatType in either order gives
    * the AnyFloatType. Two concrete types must be identical.
    */
   static ValueType unifyTypes(ValueType first, ValueType second, SourceLocation location) throws TypeMismatchError {
      if (first instanceof AnyIntType) {
         return second;
      } else if (second instanceof AnyIntType) {
         return first;
      } else if (first instanceof AnyFloatType) {
         return second;
      } else if (second instanceof AnyFloatType) {
         return first;
      } else if (first.isIdentical(second)) {
         return first;
      } else {
         throw new TypeMismatchError(first, second, location);
      }
   }

   /** The expression as the condition of an if, a loop or a ternary: a bool. */
   static TypeRef toCondition(TypeRef expr) throws ResolveException, CompileException {
      return requireBool(expr);
   }
}
