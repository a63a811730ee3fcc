/*
 * A send statement for a named, optionally indexed port. Analysis locates the port, builds an
 * event write whose value is the sample index cast to int and shifted left by eight bits, counts
 * the event and closes the block. Printing renders the source form, such as send out[2]; and code
 * generation delegates to the body.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

public class SendStatement2 extends AbstractSendNode
{
    SendStatement2(final String name, final TypeRef index) {
        super(name, index);
    }

    @Override
    public AbstractStatement toStatement() {
        // The copy shares the port index node with this statement and starts without a body.
        final SendStatement2 copy = new SendStatement2(this.portName, this.portIndex);

        copy.setLocation(getLocation());

        return copy;
    }

    @Override
    protected void doAnalyze() throws ResolveException, CompileException {
        findPort();
        
        buildEventWrite();
        // For example, a __sampleIndex of 3 is written as 3 << 8 = 768.
        writeEvent(new ShiftLeftExpr(
            CastExpr.wrapWithCast(new NameReference("__sampleIndex"), new IntType(), getScope(), false), 
            new IntegerConstant(8L)
        ));

        incrementEventCount();
        finishBlock();
    }

    @Override
    public void print(final IrOutputStream out) throws IOException {
        out.write("send ");
        out.write(this.portName);

        if (this.portIndex != null) {
            out.write('[');
            this.portIndex.print(out);
            out.write(']');
        }

        if (this.body != null) {
            out.newline();
            this.body.print(out);
        } else {
            out.write(';');
        }

        out.newline();
    }

    @Override
    void generate(final LlvmIrWriter writer)
    {

    }

    @Override
    public void generateCode(final LlvmIrWriter writer) throws IOException, ResolveException, MissingFileException, CompileException {
        this.body.generateCode(writer);
    }

    @Override
    public Node duplicate() {
        return toStatement();
    }

    @Override
    public Object clone() {
        return toStatement();
    }

    private Body body;
}
