/*
 * Statement node that carries a value type and always reports the AUDIO kind. When no type is
 * given, check defaults it to a float or to a float vector sized by the program's count, and
 * checkSemantics resolves that type.
 */
package unnamed;

abstract class TypedValueNode extends ScopedStatement {
    private AbstractValue type;

    TypedValueNode(final AbstractValue type) {
        this.type = type;
    }

    @Override
    public ValueKind getKind() {
        return ValueKind.AUDIO;
    }

    public AbstractValue getType() {
        return type;
    }

    public void setType(final AbstractValue type) {
        this.type = type;
    }

    @Override
    public boolean isDoubleType() {
        return type instanceof DoubleType;
    }

    @Override
    public void check(final ScopeContext context)
            throws DuplicateTypeException, CheckException {
        super.check(context);
        // With a count of 1 the default is a plain float; with a count of 2 it is a vector of 2
        // floats.
        if (type == null) {
            final int count = getContext().getProgram().count();
            assert Assertions5.isTrue(count >= 1);
            if (count == 1) {
                type = new FloatType();
            } else {
                type = new VectorType(new FloatType(), new IntegerConstant(count));
            }
        }
        ((Node) type).check(getContext());
    }

    @Override
    protected void checkSemantics() throws ResolveException, CompileException {
        type.finishParse();
        type = type.resolve();
    }

    /**
     * Returns this node itself, asserting that its type has already been resolved.
     */
    public TypedValueNode resolved() throws ResolveException, CompileException {
        assert Assertions5.isTrue(type.isTypeResolved());
        return this;
    }

    @Override
    public AbstractValue resolve()
            throws ResolveException, CompileException {
        return resolved();
    }

    @Override
    public Node toBoundType() throws ResolveException, CompileException {
        return resolved();
    }
}
