/*
 * Base for wrapped type nodes built around two views. simplified serves duplicate, toValue and
 * clone, while expanded serves resolveType and expandedValue. Subclasses supply both, and
 * isWrapped always reports true.
 */
package unnamed;

public abstract class TypedNode extends AbstractValue {

    public abstract TypedNode simplified();
    public abstract TypedNode expanded() throws ResolveException, CompileException;

    @Override
    boolean isWrapped() {
        return true;
    }

    @Override
    public AbstractValue resolveType() throws ResolveException, CompileException {
        return this.expanded();
    }

    @Override
    public AbstractValue duplicate() {
        return this.simplified();
    }

    @Override
    public Node expandedValue() throws ResolveException, CompileException {
        return this.expanded();
    }

    @Override
    public Node toValue() {
        return this.simplified();
    }

    @Override
    public Object clone() {
        return this.simplified();
    }
}
