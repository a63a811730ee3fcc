package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.base.geom.Direction;

/**
 * This class represents a timing node containing a set of child
 * nodes.
 */
public abstract class CompositeTimingNode implements TimingNode {
    /**
     * Creates a new composite node.
     *
     * @param calculator the calculator.
     */
    protected CompositeTimingNode(TimingCalculator calculator, boolean onlyActive) {
        this.calculator = calculator;
        this.onlyActive = onlyActive;
    }
    
    /**
     * Adds a new child. The child path should not already be part of the
     * hierarchy and it should not have conflicts with any of the siblings.
     *
     * @param child the child.
     */
    public void addChild(Widget child) {
        assert Assert.isTrue(child != null);
        assert Assert.isTrue(!children.contains(child));
        assert Assert.isTrue(checkCompatible(child));
        
        children.add(child);
        if (getDirection().isForward()) {
            child.attachForward(this);
        } else {
            child.attachBackward(this);
        }
        invalidateChild(null);
    }
    
    private boolean checkCompatible(Widget child) {
        for (Widget sibling : children) {
            assert Assert.isTrue(!sibling.conflictsWith(child));
            assert Assert.isTrue(!child.conflictsWith(sibling));
        }
        return true;
    }
    
    /**
     * Removes a child path from the composite node.
     *
     * @param child the child.
     */
    public void removeChild(Widget child) {
        assert Assert.isTrue(child != null);
        assert Assert.isTrue(children.contains(child));
        children.remove(child);
        if (getDirection().isForward()) {
            child.detachForward(this);
        } else {
            child.detachBackward(this);
        }
        invalidateChild(null);
        if (children.isEmpty() && parent != null) {
            parent.detach(this);
        }
    }
    
    /**
     * Returns the calculator.
     *
     * @return the calculator.
     */
    public TimingCalculator getCalculator() {
        return calculator;
    }
    
    /**
     * Changes the calculator.
     *
     * @param calculator the new calculator.
     */
    public void setCalculator(TimingCalculator calculator) {
        if (this.calculator != calculator) {
            this.calculator = calculator;
            invalidateChild(null);
        }
    }
    
    /**
     * Returns the number of children.
     *
     * @return the child count.
     */
    public int childCount() {
        return children.size();
    }
    
    /**
     * Returns the direction of the timing calculations.
     *
     * @return the direction.
     */
    public abstract com.drarovan.base.geom.Direction getDirection();
    
    /**
     * Returns the start computed by the calculator.
     *
     * @return the start.
     */
    public long getCalcStart() {
        return calculator.startOf(this);
    }
    
    /**
     * Returns the end computed by the calculator.
     *
     * @return the end.
     */
    public long getCalcEnd() {
        return calculator.endOf(this);
    }
    
    /**
     * Returns the minimum computed by the calculator.
     *
     * @return the minimum.
     */
    public long getCalcMin() {
        return calculator.minOf(this);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public long toLocalTime(long time) {
        // The first child maps the time, if there is one.
        if (!children.isEmpty()) {
            return children.get(0).mapTime(time);
        } else {
            return time;
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public long getStart() {
        if (startCache == null) {
            startCache = computeStart();
        }
        assert Assert.isTrue(isWithinBounds(startCache));
        return startCache;
    }
    
    private long computeStart() {
        Direction direction = getDirection();
        long result = 0;
        for (Widget child : children) {
            if (onlyActive && !child.isActive()) {
                continue;
            }
            TimingCalculator calc = direction.isForward() ? child.forwardCalculator() : child.backwardCalculator();
            assert Assert.isTrue(calc != null);
            TimingContext ctx = TimingContext.create(child, direction);
            long value = calc.startOf(ctx);
            TimingContext.release(ctx);
            result = Math.max(result, value);
        }
        return result;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public long getEnd() {
        if (endCache == null) {
            // The end must be after the start.
            endCache = Math.max(computeEnd(), getStart());
        }
        assert Assert.isTrue(endCache >= getStart());
        assert Assert.isTrue(isWithinBounds(endCache));
        return endCache;
    }
    
    private long computeEnd() {
        Direction direction = getDirection();
        long result = 0;
        for (Widget child : children) {
            if (onlyActive && !child.isActive()) {
                continue;
            }
            TimingCalculator calc = direction.isForward() ? child.forwardCalculator() : child.backwardCalculator();
            assert Assert.isTrue(calc != null);
            TimingContext ctx = TimingContext.create(child, direction);
            long value = calc.endOf(ctx);
            TimingContext.release(ctx);
            result = Math.max(result, value);
        }
        return result;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public long getLength() {
        if (lengthCache == null) {
            // The length must not be before the end.
            lengthCache = Math.max(computeMin(), getEnd());
        }
        assert Assert.isTrue(lengthCache >= getStart());
        assert Assert.isTrue(lengthCache >= getEnd());
        assert Assert.isTrue(isWithinBounds(lengthCache));
        return lengthCache;
    }
    
    private long computeMin() {
        Direction direction = getDirection();
        long result = Long.MAX_VALUE;
        for (Widget child : children) {
            if (onlyActive && !child.isActive()) {
                continue;
            }
            TimingCalculator calc = direction.isForward() ? child.forwardCalculator() : child.backwardCalculator();
            assert Assert.isTrue(calc != null);
            TimingContext ctx = TimingContext.create(child, direction);
            long value = calc.minOf(ctx);
            TimingContext.release(ctx);
            result = Math.min(result, value);
        }
        return result;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public long getDefaultLength() {
        if (defaultCache == null) {
            // The length must not be before the end.
            defaultCache = Math.max(computeDefault(), getEnd());
        }
        assert Assert.isTrue(defaultCache >= getStart());
        assert Assert.isTrue(defaultCache >= getEnd());
        assert Assert.isTrue(isWithinBounds(defaultCache));
        return defaultCache;
    }
    
    private long computeDefault() {
        Direction direction = getDirection();
        long result = Long.MAX_VALUE;
        for (Widget child : children) {
            if (onlyActive && !child.isActive()) {
                continue;
            }
            result = Math.min(result, child.getDefault(direction));
        }
        return result;
    }
    
    /**
     * Called when the given child changes the timings.
     * <p/>
     * The {@code child} parameter can be {@code null} which means
     * that none of the children will be skipped.
     *
     * @param child the child or {@code null}.
     */
    void invalidateChild(Widget child) {
        if (updating) {
            return;
        }
        
        // This makes sure we won't go into an infinite loop
        // for bad path configurations.
        updating = true;
        startCache = null;
        endCache = null;
        lengthCache = null;
        defaultCache = null;
        for (Widget other : children) {
            if (other != child) {
                other.invalidate();
            }
        }
        updating = false;
    }
    
    private boolean isWithinBounds(long time) {
        long lowest = computeLowest();
        long highest = computeHighest();
        assert Assert.isTrue(time >= lowest);
        assert Assert.isTrue(time <= highest);
        return true;
    }
    
    /**
     * Computes the lower bound for the timings, the largest of the
     * children's lower bounds.
     *
     * @return the lower bound.
     */
    private long computeLowest() {
        long result = 0;
        for (Widget child : children) {
            if (onlyActive && !child.isActive()) {
                continue;
            }
            result = Math.max(child.getLowest(getDirection()), result);
        }
        return result;
    }
    
    /**
     * Computes the upper bound for the timings, the smallest of the
     * children's upper bounds.
     *
     * @return the upper bound.
     */
    private long computeHighest() {
        long result = Long.MAX_VALUE;
        for (Widget child : children) {
            if (onlyActive && !child.isActive()) {
                continue;
            }
            result = Math.min(child.getHighest(getDirection()), result);
        }
        return result;
    }
    
    /**
     * Returns the state of the flag which specifies how the
     * timing calculations are done. If {@code false}, all
     * children are involved. If {@code true} only active
     * children are used.
     *
     * @return the state of the {@code active} flag.
     */
    public boolean isOnlyActive() {
        return onlyActive;
    }
    
    /**
     * Returns the parent node.
     *
     * @return the parent node or {@code null} if none is set.
     */
    TimingNodeCache getParent() {
        return parent;
    }
    
    /**
     * Updates the parent of this node.
     *
     * @param parent the new parent.
     */
    void setParent(TimingNodeCache parent) {
        assert Assert.isTrue((parent != null) != (this.parent != null));
        this.parent = parent;
    }
    
    // The child nodes.
    private final List<Widget> children = new ArrayList<>();
    
    // Set true during recursive updates to prevent infinite loops.
    private boolean updating;
    
    // The cached information about this node; null until computed.
    private Long startCache;
    private Long endCache;
    private Long lengthCache;
    private Long defaultCache;
    private TimingCalculator calculator;
    
    private boolean onlyActive;
    private TimingNodeCache parent;
}
