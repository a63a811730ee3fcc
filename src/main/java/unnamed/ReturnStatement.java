/*
 * Represents a return statement with an optional value. check analyzes the value in the
 * statement's context. checkTypes matches the value against the type found through the context and
 * records it in returnType. generateCode emits either a branch to the scope's close label or a
 * ret. checkTypes must run before generateCode, because ret uses returnType.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;

import java.io.IOException;

final class ReturnStatement extends AbstractStatement {
   private TypeRef     value;
   /**
    * Stays null until checkTypes runs. It is also not carried over by copy().
    */
   private AbstractValue      returnType   = null;
   static final boolean      assertionsDisabled = !ReturnStatement.class.desiredAssertionStatus();

   ReturnStatement() {
      value = null;
   }

   ReturnStatement(TypeRef value) {
      this.value = value;
   }

   @Override
   public void check(ScopeContext context) throws DuplicateTypeException, CheckException {
      super.check(context);
      if (value != null) {
         value.analyze(getContext());
      }
   }

   @Override
   public void print(IrOutputStream bs) throws IOException {
      bs.write("return");
      if (value != null) {
         bs.write(' ');
         value.print(bs);
      }

      bs.writeText(";");
   }


   @Override
   protected void checkTypes() throws ResolveException, CompileException {
      // getType walks outward through the scopes until one has a type set.
      returnType = getContext().getType();
      assert Assertions5.check(returnType != null);
      // In a closed scope a return becomes a jump to the close label, so a value cannot be
      // returned there.
      if (getContext().isClosed()) {
         if (value != null) {
            throw new TypeMismatchError(new VoidType(), returnType, getSourceLocation());
         }
      } else if (value != null) {
         value.checkSemantics();
         if (!returnType.isIdentical(value.getBaseType())) {
            // The value's type matches only after getSelf(), so the value is wrapped rather than
            // cast.
            if (returnType.isIdentical(value.getBaseType().getSelf())) {
               value = ExpressionWrapper.build(value);
            } else if (!returnType.isEqualTo(value.getBaseType())) {
               throw new TypeMismatchError(value, returnType);
            } else {
               // The types are equal but not identical, so an explicit cast to the return type is
               // inserted.
               value = CastExpr.wrapWithCast(value, returnType, getContext(), true);
            }
         }
      } else if (!(returnType instanceof VoidType)) {
         throw new TypeMismatchError(new VoidType(), returnType, getSourceLocation());
      }
   }

   @Override
   void generateNothing(LlvmIrWriter writer) {
   }

   @Override
   public void generateCode(LlvmIrWriter writer) throws IOException, ResolveException, MissingFileException, CompileException {
      prepareEmit(writer);
      if (getContext().isClosed()) {
         writer.branch(getContext().getCloseName(), metadata);
         // A fresh label follows the unconditional branch. In LLVM IR, any following code then
         // lands in a new basic block. nextAttributeGroupId keeps the label name unique.
         writer.emitLabel("PostReturnAsJump_" + writer.nextAttributeGroupId());
      } else {
         if (value != null) {
            value.generateCode(writer);
         }
         writer.ret(returnType, value, metadata);
      }
   }

   @Override
   public AbstractStatement resolveStatement() throws ResolveException, CompileException {
      if (value != null) {
         value = value.resolve();
      }

      return this;
   }

   @Override
   public boolean isTerminal() {
      // A closed-scope return continues at the close label rather than ending the function, so it
      // is not reported as terminal.
      return !getContext().isClosed();
   }

   public ReturnStatement copy() {
      // The value is deep-copied with cloneType. The copy must go through checkTypes again before
      // code generation.
      ReturnStatement result = new ReturnStatement(value != null ? value.cloneType() : null);
      result.setSourceLocation(getSourceLocation());
      return result;
   }

   @Override
   public AbstractStatement toStatement() {
      return copy();
   }


   @Override
   public Node optimizeExpr() throws ResolveException, CompileException {
      return resolveStatement();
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
