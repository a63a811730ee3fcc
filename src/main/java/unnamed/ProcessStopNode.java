/*
 * Declaration node for a process stop block that holds one Body. Writing outputs the line "stop"
 * followed by the body, and the semantic check resolves that body. Both code generation hooks emit
 * nothing.
 */
package unnamed;

import java.io.IOException;

import com.drarovan.base.io.IrOutputStream;

public final class ProcessStopNode extends DeclarationNode {
    final Body body;

    ProcessStopNode(Body body) {
        this.body = body;
    }

    @Override
    void generate(LlvmIrWriter writer) {

    }

    @Override
    public void generateCode(LlvmIrWriter writer) {

    }

    @Override
    public String getDisplayName() {
        return "___process_stop___";
    }

    @Override
    public void write(IrOutputStream out) throws IOException {
        out.writeLine("stop");
        body.write(out);
    }

    @Override
    protected void checkSemantics() throws ResolveException, CompileException {
        body.resolve();
    }

    @Override
    public DeclarationNode copyNode() {
        throw new IllegalStateException("not yet");
    }

    @Override
    public Node toSimpleType() {
        // Both toSimpleType and clone delegate to copyNode, so they raise the same
        // IllegalStateException.
        return copyNode();
    }

    @Override
    public Object clone() {
        return copyNode();
    }
}
