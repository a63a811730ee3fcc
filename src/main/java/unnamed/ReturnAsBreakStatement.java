/*
 * Wraps an inner statement in its own closed scope and, when emitted, gives that scope a fresh
 * label placed right after the inner code. Control that reaches the end of the inner statement
 * also branches to that label, so execution continues after the wrapper and isTerminal is false.
 * The written form is the inner statement alone, and copies wrap a copy of the inner statement.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

final class ReturnAsBreakStatement extends AbstractStatement
{
    private AbstractStatement inner;
    
    ReturnAsBreakStatement(final AbstractStatement inner) {
        this.inner = inner;
    }
    
    @Override
    public void check(final ScopeContext scopeContext) throws DuplicateTypeException, CheckException {
        super.check(new ScopeContext(scopeContext, "return-as-break"));
        // The new scope is closed before the inner statement is checked in it.
        this.getContext().close();
        this.inner.check(this.getContext());
    }
    
    @Override
    public AbstractStatement toStatement() {
        final ReturnAsBreakStatement returnAsBreakStatement = new ReturnAsBreakStatement(this.inner.toStatement());
        returnAsBreakStatement.setLocation(this.location());
        return returnAsBreakStatement;
    }
    
    @Override
    protected void checkSemantics() throws ResolveException, CompileException {
        this.inner.verify();
        // The inner statement is verified and then replaced by its resolved form.
        this.inner = this.inner.toResolved();
    }
    
    @Override
    public void write(final IrOutputStream irOutputStream) throws IOException {
        this.inner.write(irOutputStream);
    }
    
    @Override
    void prepareEmit(final LlvmIrWriter llvmIrWriter) throws ResolveException, MissingFileException, CompileException, IOException {
        this.inner.prepareEmit(llvmIrWriter);
    }
    
    @Override
    public void emit(final LlvmIrWriter llvmIrWriter) throws IOException, ResolveException, MissingFileException, CompileException {
        this.emitEntry(llvmIrWriter);
        // returns inside the inner statement branch to this label
        final String label = "ReturnToBreak_" + llvmIrWriter.nextAttributeGroupId();
        // The label is numbered from the writer's nextAttributeGroupId counter and must be set as
        // the scope's close name before the inner code is emitted.
        this.getContext().setCloseName(label);
        this.inner.emit(llvmIrWriter);
        // An explicit branch ends the current block before the label starts the next one.
        llvmIrWriter.branch(label, this.metadata);
        llvmIrWriter.emitLabel(label);
    }
    
    @Override
    public boolean isTerminal() {
        return false;
    }
    
    @Override
    public Node duplicate() {
        return this.toStatement();
    }
    
    @Override
    public Object clone() {
        return this.toStatement();
    }
}
