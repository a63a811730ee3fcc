/*
 * Declaration wrapping the body of a should_process block. It prints the keyword followed by the
 * body inside indented braces, and it exposes the body through getExpression. It has no display
 * name, performs no semantic checks of its own and produces no code. Copies deep-copy the body and
 * keep the location.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

public final class ShouldProcessStatement extends DeclarationNode {

    private final Body expression;

    ShouldProcessStatement(final Body expression) {
        this.expression = expression;
    }

    @Override
    void generate(LlvmIrWriter writer) {

    }

    @Override
    public void generateCode(LlvmIrWriter writer) {

    }

    @Override
    public String getDisplayName() {
        return null;
    }

    @Override
    public DeclarationNode copyNode() {
        final ShouldProcessStatement result = new ShouldProcessStatement(this.expression.copy());
        result.setLocation(this.getLocation());
        return result;
    }

    @Override
    protected void checkSemantics() {

    }

    @Override
    public void writeTo(final IrOutputStream out) throws IOException {
        out.writeLine("should_process");
        out.writeLine("{");
        // indent and unindent must stay paired around the body so that the closing brace and any
        // later output return to the outer level.
        out.indent();
        expression.writeTo(out);
        out.unindent();
        out.writeLine("}");
    }

    Body getExpression() {
        return expression;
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
