/*
 * Declaration holding the body of a start block. It prints as the start keyword followed by its
 * body. Semantic checking only checks that body. Both generate and generateCode produce nothing.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

public final class ProcessStartStatement extends DeclarationNode {

    final Body body;

    ProcessStartStatement(final Body body) {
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
        // Fixed display name, the same for every instance.
        return "___process_start___";
    }

    @Override
    public void writeTo(final IrOutputStream out) throws IOException {
        out.writeLine("start");
        body.writeTo(out);
    }

    @Override
    protected void checkSemantics() throws ResolveException, CompileException {
        this.body.check();
    }

    @Override
    public DeclarationNode copyNode() {
        throw new IllegalStateException("not yet");
    }

    @Override
    public Node toValue() {
        return copyNode();
    }

    @Override
    public Object clone() {
        return copyNode();
    }
}
