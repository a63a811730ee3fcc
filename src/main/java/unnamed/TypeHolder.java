/*
 * TypeExpression that carries an AbstractValue as its base type and emits nothing: writeTo and
 * prepareEmit are empty, and emitValue throws. Member lookups go to inner.memberNotFound, and
 * reduceOperand reduces inner.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;

public class TypeHolder extends TypeExpression
{
    private final AbstractValue inner;
    
    TypeHolder(final AbstractValue inner) {
        this.inner = inner;
    }
    
    @Override
    AbstractValue getBaseType() {
        return this.inner;
    }
    
    @Override
    public void writeTo(final IrOutputStream irOutputStream) {
    }
    
    @Override
    void prepareEmit(final LlvmIrWriter registerNameGenerator) {
    }
    
    @Override
    public TypeExpression self() {
        // The copy shares the same inner object, so every clone and conversion here leads to one
        // AbstractValue, and reducing through any of them reduces that value.
        return new TypeHolder(this.inner);
    }
    
    @Override
    protected void reduceOperand() throws ResolveException, CompileException {
        this.inner.reduce();
    }
    
    @Override
    TypedBinding emitValue(final LlvmIrWriter registerNameGenerator) {
        throw new IllegalStateException();
    }
    
    @Override
    public DeclarationNode getMember(final String s) throws PointerMemberAccessException, MemberNotFoundException {
        return this.inner.memberNotFound(s);
    }
    
    @Override
    public TypeRef cloneType() {
        return this.self();
    }
    
    @Override
    public AbstractStatement toStatement() {
        return this.self();
    }
    
    @Override
    public Node toSimpleType() {
        return this.self();
    }
    
    @Override
    public Object clone() {
        return this.self();
    }
}
