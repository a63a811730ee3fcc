/*
 * Prefix increment over one operand. It reports itself as prefix and as increment, with precedence
 * 3, and every copy method returns the new node that copyPrefix builds.
 */
package unnamed;

final class PrefixIncrement extends IncrementExpression
{
    public PrefixIncrement(final TypeRef node) {
        super(node);
    }
    
    @Override
    int getPrecedence() {
        return 3;
    }
    
    @Override
    public boolean isPrefix() {
        return true;
    }
    
    @Override
    public boolean isIncrement() {
        return true;
    }
    
    @Override
    void prepareEmit(final LlvmIrWriter registerNameGenerator) {
    }
    
    public PrefixIncrement copyPrefix() {
        // The copy wraps operand.cloneType() and keeps this node's source location. Because every
        // copy override returns it, copies stay PrefixIncrement rather than a base-class copy.
        final PrefixIncrement prefixIncrement = new PrefixIncrement(this.operand.cloneType());
        prefixIncrement.setSourceLocation(this.getSourceLocation());
        return prefixIncrement;
    }
    
    @Override
    public IncrementExpression copyOperator() {
        return this.copyPrefix();
    }
    
    @Override
    public DelegatingType copy() {
        return this.copyPrefix();
    }
    
    @Override
    public TypeRef cloneType() {
        return this.copyPrefix();
    }
    
    @Override
    public AbstractStatement toStatement() {
        return this.copyPrefix();
    }
    
    @Override
    public Node toSimpleType() {
        return this.copyPrefix();
    }
    
    @Override
    public Object clone() {
        return this.copyPrefix();
    }
}
