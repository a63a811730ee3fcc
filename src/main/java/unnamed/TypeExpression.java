/*
 * Base for type expressions, with precedence 0 and no emit preparation. All clone-style overrides
 * route through self(), which StructType overrides to return a fresh copy.
 */
package unnamed;

public abstract class TypeExpression extends TypeRef {
    @Override
    int getPrecedence() {
        return 0;
    }

    @Override
    void prepareEmit(LlvmIrWriter writer) {
    }

    public TypeExpression self() {
        return copyExpression();
    }

    public TypeExpression copyExpression() {
        return self();
    }

    @Override
    public TypeRef cloneType() {
        return self();
    }

    @Override
    public AbstractStatement toStatement() {
        return self();
    }

    @Override
    public Node asNode() {
        return self();
    }

    @Override
    public Object clone() {
        return self();
    }
}
