/*
 * Declaration node for a process block: a body checked inside its own scope and written under a
 * process header line. It generates no code itself and reports the fixed name ___process___.
 * Copying is refused, so copyNode, duplicate and clone all throw IllegalStateException.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

final class ProcessStatement extends DeclarationNode
{
    private final Body body;
    static final boolean assertionsDisabled;
    
    static {
        assertionsDisabled = !ProcessStatement.class.desiredAssertionStatus();
    }
    
    ProcessStatement(final Body body) {
        this.body = body;
    }
    
    @Override
    void generate(final LlvmIrWriter llvmIrWriter) {
    }
    
    @Override
    public void generateCode(final LlvmIrWriter llvmIrWriter) {
    }
    
    @Override
    public void check(final ScopeContext scopeContext) throws DuplicateTypeException, CheckException {
        // super.check must run first because it installs the new process-block scope, which
        // getContext then returns for checking the body.
        super.check(new ScopeContext(scopeContext, "process-block"));
        this.body.check(this.getContext());
    }
    
    @Override
    public String getName() {
        return "___process___";
    }
    
    @Override
    public void write(final IrOutputStream irOutputStream) throws IOException {
        irOutputStream.writeLine("process");
        this.body.write(irOutputStream);
    }
    
    @Override
    protected void checkSemantics() throws ResolveException, CompileException {
        // Only the body is verified; the node holds nothing else to check.
        this.body.verify();
    }
    
    @Override
    public DeclarationNode copyNode() {
        throw new IllegalStateException("not yet");
    }
    
    public Body getBody() {
        return this.body;
    }
    
    @Override
    public Node duplicate() {
        return this.copyNode();
    }
    
    @Override
    public Object clone() {
        return this.copyNode();
    }
}
