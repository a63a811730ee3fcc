/*
 * Type node that stands for another type until reduction replaces it. reduceOperand reduces and
 * then resolves the wrapped type, after which resolve returns either the wrapped type or a getSelf
 * result of it. Depth, precedence, display name and compile all throw, so these may only be asked
 * of the resolved result. writeTo prints the node as type_deref(...) around the wrapped type.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

final class TypeDeref extends AbstractValue
{
    private AbstractValue wrapped;
    static final boolean assertionsDisabled;
    
    static {
        assertionsDisabled = !TypeDeref.class.desiredAssertionStatus();
    }
    
    TypeDeref(final AbstractValue wrapped) {
        this.wrapped = wrapped;
    }
    
    @Override
    public void check(final ScopeContext context) throws DuplicateTypeException, CheckException {
        super.check(context);
        // The wrapped type is resolved with this.getContext(), read after super.check, and not
        // with the context argument directly.
        this.wrapped.resolve(this.getContext());
    }
    
    @Override
    public int getDepth() {
        throw new IllegalStateException("This type must be reduced.");
    }
    
    @Override
    protected int getPrecedence() {
        throw new IllegalStateException("This type must be reduced.");
    }
    
    @Override
    public String getDisplayName() {
        throw new IllegalStateException("This type must be reduced.");
    }
    
    @Override
    public AbstractValue cloneType() {
        // The wrapped type is cloned too, so reducing the copy replaces only the copy's own
        // wrapped field.
        final TypeDeref typeDeref = new TypeDeref(this.wrapped.cloneType());
        typeDeref.setSourceLocation(this.getSourceLocation());
        return typeDeref;
    }
    
    @Override
    public void writeTo(final IrOutputStream irOutputStream) throws IOException {
        irOutputStream.write("type_deref(");
        this.wrapped.writeTo(irOutputStream);
        irOutputStream.write(")");
    }
    
    @Override
    protected void reduceOperand() throws ResolveException, CompileException {
        this.wrapped.reduce();
        this.wrapped = this.wrapped.resolve();
    }
    
    @Override
    public AbstractValue resolve() throws ResolveException, CompileException {
        if (!TypeDeref.assertionsDisabled && !Assertions5.check(this.isReady())) {
            throw new AssertionError();
        }
        if (!TypeDeref.assertionsDisabled && !Assertions5.check(this.wrapped.isResolved())) {
            throw new AssertionError();
        }
        // Composite is tested before wrapper: a composite takes one getSelf step and a wrapper
        // takes two. A wrapped type that is neither is returned as it is.
        if (this.wrapped.isComposite()) {
            return this.wrapped.getSelf();
        }
        if (this.wrapped.isWrapper()) {
            return this.wrapped.getSelf().getSelf();
        }
        return this.wrapped;
    }
    
    @Override
    AbstractValue getWrapped() {
        return this.wrapped;
    }
    
    @Override
    IntegerNode compile(final DebugInfoBuilder debugInfoBuilder) {
        throw new IllegalStateException("Should not be called on this object");
    }
    
    @Override
    public Node toBoundType() throws ResolveException, CompileException {
        return this.resolve();
    }
    
    @Override
    public Node toSimpleType() {
        return this.cloneType();
    }
    
    @Override
    public Object clone() {
        return this.cloneType();
    }
}
