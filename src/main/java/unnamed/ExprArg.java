/*
 * Wraps a type-reference expression as a template argument: check and analyze pass through to the
 * expression, and analysis replaces it with its resolved reference. Equality and hashing both use
 * the expression's key, so two arguments with equal keys are interchangeable in hashed
 * collections. Every copy path goes through copyTyped.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

public final class ExprArg extends TemplateArg
{
    ExprArg(final TypeRef expr) {
        this.expr = expr;
    }

    public ExprArg copyTyped() {
        // Clones the expression so the copy does not share it with this argument, then copies the
        // source location after construction.
        final ExprArg e = new ExprArg(this.expr.cloneType());

        e.setLocation(getLocation());

        return e;
    }

    @Override
    public void check(final ScopeContext context) throws DuplicateTypeException, CheckException {
        super.check(context);
        this.expr.check(context);
    }

    @Override
    protected void doAnalyze() throws ResolveException, CompileException {
        this.expr.analyze();
        // After analysis, print and getExpr see the resolved reference instead of the original
        // expression.
        this.expr = this.expr.resolveRef();
    }

    @Override
    public void print(final IrOutputStream out) throws IOException {
        this.expr.print(out);
    }

    @Override
    public boolean equals(final Object o) {
        if (o instanceof ExprArg) return this.expr.getKey().equals(((ExprArg) o).expr.getKey());

        return false;
    }

    @Override
    public int hashCode() {
        return this.expr.getKey().hashCode();
    }

    public TypeRef getExpr() {
        return this.expr;
    }

    @Override
    public TemplateArg copy() {
        return copyTyped();
    }
    
    @Override
    public Node duplicate() {
        return copyTyped();
    }
    
    @Override
    public Object clone() {
        return copyTyped();
    }
    
    private TypeRef expr;
}
