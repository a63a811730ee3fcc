/*
 * Stands for the type named by a template id. Analysis analyzes the id and stores its base type,
 * and from then on resolve, getValueType, getDepth, getPrecedence and getTypeName all forward to
 * that stored type, so they must not be called before doAnalyze. Printing still writes the
 * template id, and copying returns this same instance rather than a new one.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

public final class ResolvedTypeRef extends AbstractValue {
    ResolvedTypeRef(final TemplateId templateId) {
        this.templateId = templateId;
    }

    @Override
    protected void doAnalyze() throws ResolveException, CompileException {
        this.templateId.analyze();
        this.resolved = this.templateId.getBaseType();
    }

    @Override
    public void check(final ScopeContext context) throws DuplicateTypeException, CheckException {
        super.check(context);
        // The id is checked against this node's own scope, read after super.check, rather than
        // against the passed context.
        this.templateId.check(getScope());
    }

    @Override
    public AbstractValue resolve() {
        return this.resolved;
    }

    @Override
    public int getDepth() {
        return this.resolved.getDepth();
    }

    @Override
    public int getPrecedence() {
        return this.resolved.getPrecedence();
    }

    @Override
    public String getTypeName() {
        return this.resolved.getTypeName();
    }

    @Override
    public AbstractValue copyValue() {
        return this;
    }

    @Override
    public void print(final IrOutputStream out) throws IOException {
        this.templateId.print(out);
    }

    @Override
    IntegerNode compile(final DebugInfoBuilder builder) {
        throw new IllegalStateException("Should not be used on this object");
    }

    @Override
    public Node getValueType() {
        return resolve();
    }

    @Override
    public AbstractValue duplicate() {
        return copyValue();
    }

    @Override
    public Object clone() {
        return copyValue();
    }

    private final TemplateId templateId;
    private AbstractValue resolved;
}
