/*
 * Declaration node holding a body under a pre_process header. It produces no code, has no name and
 * does no semantic checking of its own. Its only output is the written form: the header line
 * followed by the body. Copies carry a copied body and the original location.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

final class PreProcessStatement extends DeclarationNode
{
    private final Body body;
    
    PreProcessStatement(final Body body) {
        this.body = body;
    }
    
    @Override
    void generate(final LlvmIrWriter llvmIrWriter) {
    }
    
    @Override
    public void generateCode(final LlvmIrWriter llvmIrWriter) {
    }
    
    @Override
    public String getName() {
        return null;
    }
    
    @Override
    public void write(final IrOutputStream irOutputStream) throws IOException {
        irOutputStream.writeLine("pre_process");
        this.body.write(irOutputStream);
    }
    
    @Override
    public DeclarationNode copyNode() {
        final PreProcessStatement preProcessStatement = new PreProcessStatement(this.body.copy());
        preProcessStatement.setLocation(this.location());
        return preProcessStatement;
    }
    
    @Override
    protected void checkSemantics() {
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
