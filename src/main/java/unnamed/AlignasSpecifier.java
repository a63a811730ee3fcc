/*
 * Node for an alignas(expr) specifier: the expression is scoped during check, must resolve to an
 * integer constant during checkSemantics, and the accepted value becomes getAlignment. Until that
 * succeeds getAlignment returns 0.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

class AlignasSpecifier extends CopyableValue {
   private TypeRef target;
   private int alignment = 0;

   AlignasSpecifier(TypeRef target) {
      this.target = target;
   }

   public AlignasSpecifier copyAlignas() {
      AlignasSpecifier copy = new AlignasSpecifier(this.target.cloneType());
      copy.setLocation(this.getLocation());
      return copy;
   }

   @Override
   public void check(ScopeContext scope) throws DuplicateTypeException, CheckException {
      super.check(scope);
      this.target.enterScope(scope);
   }


   @Override
   protected void checkSemantics() throws ResolveException, CompileException {
      this.target.ensureChecked();
      this.target = this.target.resolve();
      // Anything other than an IntegerConstant after resolving, such as an expression that did not
      // fold, is rejected at the expression's own location.
      if (!(this.target instanceof IntegerConstant)) {
         throw new CompileException(this.target.getDisplayName() + " is not a constant expression", this.target.getLocation());
      } else {
         long value = ((IntegerConstant)this.target).getValue();
         // Tests run in order and the first failure wins: 0 reports the minimum, 64 reports an
         // unsupported alignment, and 12 passes both bounds but fails the MathUtil power-of-two
         // test.
         if (value < 1L) {
            throw new CompileException("alignas must be at least 1");
         } else if (value > 32L) {
            throw new CompileException("Unsupported alignment: " + value);
         } else if (!MathUtil.isPowerOfTwo((int)value)) {
            throw new CompileException("alignas must be a power of two: " + value);
         } else {
            this.alignment = (int)value;
         }
      }
   }

   @Override
   public void writeSource(IrOutputStream out) throws IOException {
      out.write("alignas(");
      this.target.writeSource(out);
      out.write(")");
   }

   public int getAlignment() {
      return this.alignment;
   }

   @Override
   public CopyableValue copySelf() {
      return this.copyAlignas();
   }


   @Override
   public Node toSimpleType() {
      return this.copyAlignas();
   }


   @Override
   public Object clone() {
      return this.copyAlignas();
   }
}
