package unnamed;

public class OperandUnifier {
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

   public void unify() throws ResolveException, CompileException {
      AbstractValue leftType = left.getBaseType();
      AbstractValue qy1 = right.getBaseType();
      if (leftType.isIdentical(qy1)) {
      } else {
         if (leftType.isIdentical(qy1.getSelf())) {
            right = ExpressionWrapper.build(right);
         } else if (qy1.isIdentical(leftType.getSelf())) {
            left = ExpressionWrapper.build(left);
         } else {
            VectorType sw;
            VectorType sw1;
            if (leftType instanceof VectorType && qy1 instanceof ValueType) {
               sw = (VectorType) leftType;
               if (!sw.getElementType().isEqualTo(qy1)) {
                  throw new TypeMismatchError(left, qy1);
               }

               sw1 = new VectorType(TypeUtil.unifyTypes(sw.getElementType(), (ValueType) qy1, left.getSourceLocation()), sw.getLength());
               left = CastExpr.wrapWithCast(left, sw1, scope, true);
               right = sw1.splat(right);
            } else if (qy1 instanceof VectorType && leftType instanceof ValueType) {
               sw = (VectorType) qy1;
               if (!sw.getElementType().isEqualTo(leftType)) {
                  throw new TypeMismatchError(left, leftType);
               }

               sw1 = new VectorType(TypeUtil.unifyTypes(sw.getElementType(), (ValueType) leftType, left.getSourceLocation()), sw.getLength());
               right = CastExpr.wrapWithCast(right, sw1, scope, true);
               left = sw1.splat(left);
            } else {
               if (!leftType.isEqualTo(qy1)) {
                  throw new TypeMismatchError(right, qy1);
               }

               if (leftType instanceof AnyIntType && (qy1 instanceof IntegerType || qy1 instanceof FloatingType)) {
                  left = CastExpr.wrapWithCast(left, qy1, scope, true);
               } else if (qy1 instanceof AnyIntType && (leftType instanceof IntegerType || leftType instanceof FloatingType)) {
                  right = CastExpr.wrapWithCast(right, leftType, scope, true);
               } else if (leftType instanceof AnyFloatType && qy1 instanceof FloatingType) {
                  left = CastExpr.wrapWithCast(left, qy1, scope, true);
               } else if (qy1 instanceof AnyFloatType && leftType instanceof FloatingType) {
                  right = CastExpr.wrapWithCast(right, leftType, scope, true);
               }
            }
         }
      }
   }
}
