/*
 * Base for a labelled case statement: checking opens a nested "case" scope for the body, and
 * emission writes the label, then the body, then a branch to the context's labelAt(1L) unless the
 * body is terminal. Analysis and preparation delegate to the body, and both resolve and
 * simplifyCase return the same instance.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

abstract class LabeledStatement extends AbstractStatement {
   /**
    * Set from outside through setLabel and passed as is to emitLabel; null until set.
    */
   private String label;
   final Body body;

   LabeledStatement(Body body) {
      this.body = body;
   }


   @Override
   public void check(ScopeContext scope) throws DuplicateTypeException, CheckException {
      // Passes a fresh ScopeContext built on the given one instead of the given one itself, and
      // the body is entered into this statement's context only afterwards.
      super.check(new ScopeContext(scope, "case", this.getLocation()));
      this.body.enterScope(this.getContext());
   }




   @Override
   protected void checkSemantics() throws ResolveException, CompileException {
      this.body.ensureChecked();
   }

   @Override
   public void writeSource(IrOutputStream out) throws IOException {
      out.beginGroup();
      this.body.writeSource(out);
      out.endGroup();
   }

   public LabeledStatement copy() {
      return copyLabeled();
   }

   public LabeledStatement copyLabeled() {
      return copyAsSwitchBody();
   }

   public LabeledStatement copyAsSwitchBody() {
      return copy();
   }

   public LabeledStatement resolve() throws ResolveException, CompileException {
      // Validity is asserted only when assertions are enabled; the body's validate call runs
      // either way.
      assert Assertions5.holds(this.isValid());
      this.body.validate();
      return this;
   }

   @Override
   public boolean isTerminal() throws ResolveException, CompileException {
      return this.body.isTerminal();
   }

   public String getLabel() {
      return this.label;
   }

   public void setLabel(String label) {
      this.label = label;
   }

   @Override
   void prepareEmit(LlvmIrWriter writer) throws IOException, ResolveException, MissingFileException, CompileException {
      this.body.prepareEmit(writer);
   }

   @Override
   public void emit(LlvmIrWriter writer) throws IOException, ResolveException, MissingFileException, CompileException {
      this.beginEmit(writer);
      writer.emitLabel(this.label);
      this.body.emit(writer);
      // A terminal body already ends its block, so appending the fall-through branch would add
      // instructions after that end.
      if(this.body.isTerminal()) {
         return;
      }

      writer.branch(this.getContext().labelAt(1L), this.metadata);
   }

   @Override
   public AbstractStatement toStatement() {
      return this.copy();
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
      return this.copy();
   }

   @Override
   public Object clone() {
      return this.copy();
   }



   /** The case once analysed, as it stays in the switch. */
   public LabeledStatement simplifyCase() throws ResolveException, CompileException {
      return this;
   }
}
