package unnamed;

final class TypeUtil {
   public static TypeRef dereference(TypeRef expr) throws ResolveException, CompileException {
      assert Assertions5.check(expr.isReady());
      if (expr.getBaseType() instanceof VectorType) {
         VectorType sw = (VectorType) expr.getBaseType();
         if (sw.getElementCount() != 1L) {
            throw new TypeMismatchError(expr, sw.getElementType());
         } else {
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

   static ValueType unifyTypes(ValueType first, ValueType qy1, SourceLocation sw) throws TypeMismatchError {
      if (first instanceof AnyIntType) {
         return qy1;
      } else if (qy1 instanceof AnyIntType) {
         return first;
      } else if (first instanceof AnyFloatType) {
         return qy1;
      } else if (qy1 instanceof AnyFloatType) {
         return first;
      } else if (first.isIdentical(qy1)) {
         return first;
      } else {
         throw new TypeMismatchError(first, qy1, sw);
      }
   }

   /** The expression as the condition of an if, a loop or a ternary: a bool. */
   static TypeRef toCondition(TypeRef expr) throws ResolveException, CompileException {
      return requireBool(expr);
   }
}
