/*
 * Abstract model-node base whose subclasses must supply clone; requireImplementation here always
 * throws IllegalStateException unless a subclass overrides it.
 */
package unnamed;

public abstract class AbstractNodeBase extends ModelObject implements ModelNode {
    protected AbstractNodeBase() {
    }

    protected final void finish() {
    }
    
    @Override
    public abstract ModelNodeImpl clone();

    @Override
    public ModelNodeInfo requireImplementation() {
        throw new IllegalStateException();
    }
}
