/*
 * Declaration named ___init___ that holds an init body, analyzes that body, and writes it back
 * preceded by init, or by mono init when the mono flag is set; it emits no code itself.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

public final
class InitStatement extends DeclarationNode {
    /**
     * Off by default; only setMono changes it, and write reads it to add the mono prefix.
     */
    private boolean mono= false;
    private final Body initExpr;


    InitStatement(Body initExpr) {
        this.initExpr = initExpr;
    }


    @Override
    void prepareEmit(LlvmIrWriter writer) {
        // nothing to do
    }


    @Override
    public void emit(LlvmIrWriter writer) {
        // nothing to do
    }


    @Override
    public String getName() {
        return "___init___";
    }


    @Override
    public void write(IrOutputStream out)
            throws IOException {
        if(mono)
        {
            out.print("mono ");
        }
        out.println("init");
        initExpr.write(out);
    }


    @Override
    public DeclarationNode copyNode() {
        return null;
    }


    @Override
    protected void onAnalyze()
            throws ResolveException, CompileException {
        initExpr.analyze();

    }

    /**
     * Returns the same Body given to the constructor, not a copy.
     */
    public Body getCall()
    {
        return initExpr;
    }


    public void setMono(boolean mono) {
        this.mono = mono;
    }

    public boolean isMono()
    {
       return mono;
    }


    @Override
    public Node duplicate() {
        return copyNode();
    }


    @Override
    public Object clone() {
        return copyNode();
    }
}
