package unnamed;

final class TypeUtil {
   public static TypeRef dereference(TypeRef expr) throws ResolveException, CompileException {
      assert Assertions5.check(expr.isReady());
      if (expr.getBaseType() instanceof VectorType) {
         VectorType sw = (VectorType) expr.getBaseType();
         if (sw.getElementCount() != 1L) {
            throw new TypeMismatchError(expr, sw.getElementType());
         } else {
            TypeRef mm1 = new ArrayAccessNode(expr, new IntegerConstant(0L));
            mm1.analyze(expr.getContext());
            mm1.checkSemantics();
            return mm1;
         }
      } else {
         return expr;
      }
   }

   public static TypeRef requireBool(TypeRef expr) throws ResolveException, CompileException {
      TypeRef mm1 = dereference(expr);
      if (!(mm1.getBaseType() instanceof BoolType)) {
         throw new TypeMismatchError(mm1, new BoolType());
      } else {
         return mm1;
      }
   }

   static ValueType unifyTypes(ValueType qy, ValueType qy1, SourceLocation sw) throws TypeMismatchError {
      if (qy instanceof AnyIntType) {
         return qy1;
      } else if (qy1 instanceof AnyIntType) {
         return qy;
      } else if (qy instanceof AnyFloatType) {
         return qy1;
      } else if (qy1 instanceof AnyFloatType) {
         return qy;
      } else if (qy.isIdentical(qy1)) {
         return qy;
      } else {
         throw new TypeMismatchError(qy, qy1, sw);
      }
   }

   /** The expression as the condition of an if, a loop or a ternary: a bool. */
   static TypeRef toCondition(TypeRef expr) throws ResolveException, CompileException {
      return requireBool(expr);
   }
}
