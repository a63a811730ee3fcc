/*
 * Unrolls a reduction over a vector or array at compile time. checkSemantics resolves the operand,
 * reads its fixed element count and folds the elements into one expression stored in result, using
 * the subclass's combine step. resolve, toResolved and toBoundType return that folded expression,
 * so they depend on checkSemantics having run first. The node has no base type or emitted value of
 * its own: getBaseType and emitValue throw instead.
 */
package unnamed;

abstract class ReduceExpression extends TypeRef
{
    protected TypeRef first;
    protected TypeRef result;
    static final boolean assertionsDisabled;
    
    static {
        assertionsDisabled = !ReduceExpression.class.desiredAssertionStatus();
    }
    
    ReduceExpression(final TypeRef first) {
        this.first = first;
    }
    
    /**
     * Subclasses supply the binary step: it gets the expression folded so far and the resolved
     * next element, and returns the new folded expression.
     */
    abstract TypeRef combine(final TypeRef accumulated, final TypeRef element) throws ResolveException, CompileException;
    
    @Override
    AbstractValue getBaseType() {
        if (!ReduceExpression.assertionsDisabled && !Assertions5.check(this.isVerified())) {
            throw new AssertionError();
        }
        // Throws even after verification, so callers must ask the resolved result for its type
        // instead.
        throw new IllegalStateException();
    }
    
    @Override
    int getPrecedence() {
        return 0;
    }
    
    @Override
    TypedBinding emitValue(final LlvmIrWriter llvmIrWriter) {
        throw new IllegalStateException();
    }
    
    @Override
    public void check(final ScopeContext scopeContext) throws DuplicateTypeException, CheckException {
        super.check(scopeContext);
        // The operand is checked in this node's own context, the same context the element accesses
        // built below are checked in.
        this.first.check(this.getContext());
    }
    
    @Override
    protected void checkSemantics() throws ResolveException, CompileException {
        this.first = new ParenthesizedExpr(this.first);
        this.first.verify();
        this.first = this.first.resolve();
        final AbstractValue baseType = this.first.getBaseType();
        if (!baseType.isWrapped()) {
            throw new CompileException(this.first.getDisplayName() + " must be sequential", this.location());
        }
        long length;
        if (baseType instanceof VectorType) {
            length = ((VectorType)baseType).getElementCount();
        }
        else {
            if (!(baseType instanceof ArrayTypeNode)) {
                throw new CompileException(this.first.getDisplayName() + " must be a vector or an array");
            }
            length = ((ArrayTypeNode)baseType).getLength();
        }
        // Element 0 seeds the fold, so an empty operand has no starting value and is rejected.
        if (length == 0L) {
            throw new CompileException(this.first.getDisplayName() + " must have a least 1 element");
        }
        // fold the elements from index 0 upwards with combine()
        (this.result = new ArrayAccessNode(this.first, new IntegerConstant(0L))).setLocation(this.location());
        this.result.check(this.getContext());
        this.result.verify();
        this.result = this.result.resolve();
        // This is a left fold; for length 3, result ends as combine(combine(first[0], first[1]),
        // first[2]).
        for (int i = 1; i < length; ++i) {
            final ArrayAccessNode arrayAccessNode = new ArrayAccessNode(this.first, new IntegerConstant(i));
            arrayAccessNode.setLocation(this.location());
            arrayAccessNode.check(this.getContext());
            arrayAccessNode.verify();
            this.result = this.combine(this.result, arrayAccessNode.resolve());
        }
        if (!ReduceExpression.assertionsDisabled && !Assertions5.check(this.result.isComplete())) {
            throw new AssertionError();
        }
    }
    
    @Override
    public TypeRef resolve() throws ResolveException, CompileException {
        if (!ReduceExpression.assertionsDisabled && !Assertions5.check(this.isVerified())) {
            throw new AssertionError();
        }
        if (!ReduceExpression.assertionsDisabled && !Assertions5.check(this.result.isComplete())) {
            throw new AssertionError();
        }
        // Returns the folded expression built in checkSemantics, so this node is replaced by it
        // wherever it is resolved.
        return this.result;
    }
    
    @Override
    public AbstractStatement toResolved() throws ResolveException, CompileException {
        return this.resolve();
    }
    
    @Override
    public Node toBoundType() throws ResolveException, CompileException {
        return this.resolve();
    }
}
