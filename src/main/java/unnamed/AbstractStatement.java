/*
 * Base for statement nodes. By default, resolving a statement returns the node itself, and
 * resolveStatement, expandedValue and getScope delegate to toResolved and getContext. Both toValue
 * and clone produce a copy through the abstract toStatement.
 */
package unnamed;

import java.io.IOException;

abstract class AbstractStatement extends Node {

    public AbstractStatement toResolved() throws ResolveException, CompileException {
        return this;
    }

    public AbstractStatement resolveStatement() throws ResolveException, CompileException {
        return toResolved();
    }

    public ScopeContext getScope() {
        return getContext();
    }

    boolean isTerminal() throws ResolveException, CompileException {
        return false;
    }

    public abstract AbstractStatement toStatement();

    @Override
    public Node expandedValue() throws ResolveException, CompileException {
        return toResolved();
    }

    @Override
    public Node toValue() {
        return toStatement();
    }

    @Override
    public Object clone() {
        return toStatement();
    }
}
