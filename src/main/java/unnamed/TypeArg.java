/*
 * Wraps a concrete type as a template argument: checking checks the type at most once, analysis
 * replaces it with its resolved form, and equality uses the type's isIdentical while hashCode uses
 * its key.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

public final class TypeArg extends TemplateArg {
    TypeArg(final AbstractValue type) {
        this.type = type;
    }

    public TypeArg copyTyped() {
        // Uses copyValue, which for some values such as ResolvedTypeRef returns the same instance,
        // so the copy may share its type.
        final TypeArg e = new TypeArg(this.type.copyValue());

        e.setLocation(getLocation());

        return e;
    }

    @Override
    public TemplateArg copy() {
        return copyTyped();
    }

    @Override
    protected void doAnalyze() throws ResolveException, CompileException {
        this.type.analyze();
        this.type = this.type.resolve();
    }

    @Override
    public void check(final ScopeContext context) throws DuplicateTypeException, CheckException {
        super.check(context);
        
        // Avoids checking a type twice, which can happen when copies share the same type object.
        if (!this.type.isChecked()) this.type.check(context);
    }

    @Override
    public void print(final IrOutputStream out) throws IOException {
        this.type.print(out);
    }

    @Override
    public boolean equals(final Object o) {
        if (o instanceof TypeArg) return this.type.isIdentical(((TypeArg) o).type);
        return false;
    }

    public AbstractValue getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        return this.type.getKey().hashCode();
    }

    @Override
    public Node duplicate() {
        return copyTyped();
    }

    @Override
    public Object clone() {
        return copyTyped();
    }

    private AbstractValue type;
}
