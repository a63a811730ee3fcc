/*
 * Models an increment that is not a prefix, with precedence 2 and nothing to do in prepareEmit.
 * Every copy, clone and conversion method goes through copyPostfix, so each returns a new node
 * built over a clone of the operand.
 */
package unnamed;

/**
 * The postfix increment {@code x++}.
 */
final class SimpleType extends IncrementExpression
{
    public SimpleType(final TypeRef node) {
        super(node);
    }
    
    @Override
    int getPrecedence() {
        return 2;
    }
    
    @Override
    public boolean isPrefix() {
        return false;
    }
    
    @Override
    public boolean isIncrement() {
        return true;
    }
    
    @Override
    void prepareEmit(final LlvmIrWriter registerNameGenerator) {
    }
    
    public SimpleType copyPostfix() {
        final SimpleType postfixIncrement = new SimpleType(this.operand.cloneType());
        // The copy keeps this node's source location, so it reports the same position as the node
        // it came from.
        postfixIncrement.setSourceLocation(this.getSourceLocation());
        return postfixIncrement;
    }
    
    @Override
    public IncrementExpression copyOperator() {
        return this.copyPostfix();
    }
    
    @Override
    public DelegatingType copy() {
        return this.copyPostfix();
    }
    
    @Override
    public TypeRef cloneType() {
        return this.copyPostfix();
    }
    
    @Override
    public AbstractStatement toStatement() {
        return this.copyPostfix();
    }
    
    @Override
    public Node toSimpleType() {
        return this.copyPostfix();
    }
    
    @Override
    public Object clone() {
        return this.copyPostfix();
    }
}
