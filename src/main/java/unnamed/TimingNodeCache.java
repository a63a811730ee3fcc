package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A timing node cache is a place where child nodes can attach
 * themselves to a shared composite node per grouping key.
 */
public abstract class TimingNodeCache {
    /**
     * Attaches the child to a cached composite node for
     * the key. A composite node is created if needed and
     * the child is added to it. The node is shared if the
     * same grouping key is passed in again.
     * <p/>
     * This method uses the default calculator for all
     * timing calculations.
     *
     * @param key the key for grouping.
     * @param child the child node to add.
     */
    public final void attach(Object key, Widget child) {
        attach(key, child, TimingCalculators.defaultCalculator());
    }
    
    /**
     * Attaches the child to a cached composite node for
     * the key. A composite node is created if needed and
     * the child is added to it. The node is shared if the
     * same grouping key is passed in again.
     *
     * @param key the key for grouping.
     * @param child the child node to add.
     * @param calculator the calculator.
     */
    public final void attach(Object key, Widget child, TimingCalculator calculator) {
        attach(key, child, calculator, false);
    }
    
    /**
     * Attaches the child to a cached composite node for
     * the key. A composite node is created if needed and
     * the child is added to it. The node is shared if the
     * same grouping key is passed in again.
     * <p/>
     * The {@code onlyActive} parameter decides whether the
     * node computes the timings using all children or only
     * the children which are currently active.
     *
     * @param key the key for grouping.
     * @param child the child node to add.
     * @param calculator the calculator.
     * @param onlyActive the flag.
     */
    public final void attach(Object key, Widget child, TimingCalculator calculator, boolean onlyActive) {
        // Create the map from the grouping key to the nodes lazily.
        if (nodes == null) {
            nodes = new HashMap();
        }
        CompositeTimingNode node = (CompositeTimingNode) nodes.get(key);
        if (node == null) {
            node = createNode(key, calculator, onlyActive);
            node.setParent(this);
            nodes.put(key, node);
        }
        assert Assert.isTrue(node.getCalculator() == calculator);
        assert Assert.isTrue(node.isOnlyActive() == onlyActive);
        node.addChild(child);
    }
    
    void detach(CompositeTimingNode node) {
        assert Assert.isTrue(node != null);
        assert Assert.isTrue(node.getParent() == this);
        assert Assert.isTrue(nodes != null);
        assert Assert.isTrue(node.childCount() == 0);
        if (nodes == null) {
            return;
        }
        assert Assert.isTrue(nodes.containsValue(node));
        nodes.values().remove(node);
        node.setParent(null);
    }
    
    /**
     * Creates a new composite node. The implementation can specify the
     * behavior of the node that is used.
     *
     * @param key the key for the node.
     * @param calculator the calculator.
     * @param onlyActive the active flag.
     * @return the composite node.
     */
    protected abstract CompositeTimingNode createNode(Object key, TimingCalculator calculator, boolean onlyActive);
    
    // The nodes for all grouping keys.
    private Map nodes;
}
