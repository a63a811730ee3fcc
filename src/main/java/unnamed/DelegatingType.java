/*
 * Base for type nodes built around one operand TypeRef. The constructor takes over the operand's
 * source location, and check resolves the operand unless it is already type checked. resolve only
 * asserts readiness and returns this. Every copying conversion goes through the abstract copy,
 * while toResolved and toBoundType go through resolve.
 */
package unnamed;

abstract class DelegatingType extends TypeRef
{
    protected TypeRef operand;
    static final boolean assertionsDisabled;
    
    static {
        assertionsDisabled = !DelegatingType.class.desiredAssertionStatus();
    }
    
    DelegatingType(final TypeRef operand) {
        if (!DelegatingType.assertionsDisabled && !Assertions5.check(operand != null)) {
            throw new AssertionError();
        }
        this.operand = operand;
        // This reads the operand's location, so a null operand throws NullPointerException here
        // even when the assertion above is disabled.
        this.setSourceLocation(this.operand.getSourceLocation());
    }
    
    @Override
    public void check(final ScopeContext context) throws DuplicateTypeException, CheckException {
        super.check(context);
        // Skips an operand that is already type checked, so an operand checked earlier is not
        // resolved a second time.
        if (!this.operand.isTypeChecked()) {
            this.operand.resolve(context);
        }
    }
    
    @Override
    void prepareEmit(final LlvmIrWriter registerNameGenerator) {
    }
    
    @Override
    public TypeRef resolve() throws ResolveException, CompileException {
        if (!DelegatingType.assertionsDisabled && !Assertions5.check(this.isReady())) {
            throw new AssertionError();
        }
        if (!DelegatingType.assertionsDisabled && !Assertions5.check((this.operand != null) ? this.operand.isResolved() : true)) {
            throw new AssertionError();
        }
        // Requires the base type to equal its own resolved form. resolve does no work of its own
        // and returns this node unchanged.
        if (!DelegatingType.assertionsDisabled && !Assertions5.check(this.getBaseType() == this.getBaseType().resolve())) {
            throw new AssertionError();
        }
        return this;
    }
    
    public abstract DelegatingType copy();
    
    @Override
    public TypeRef cloneType() {
        return this.copy();
    }
    
    @Override
    public AbstractStatement toStatement() {
        return this.copy();
    }
    
    @Override
    public AbstractStatement toResolved() throws ResolveException, CompileException {
        return this.resolve();
    }
    
    @Override
    public Node toBoundType() throws ResolveException, CompileException {
        return this.resolve();
    }
    
    @Override
    public Node toSimpleType() {
        return this.copy();
    }
    
    @Override
    public Object clone() {
        return this.copy();
    }
}
