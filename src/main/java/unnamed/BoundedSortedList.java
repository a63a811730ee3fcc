/*
 * Keeps a capacity-bounded list of component views, held in ascending order by
 * ComponentView.COMPARATOR, that holds only views ordering strictly below a fixed limit. Callers
 * feed candidates through add, which binary-searches the insertion point and, once the list is
 * full, evicts the front element, so the list ends up with the greatest qualifying views seen.
 * getElements hands back the backing list itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class BoundedSortedList extends AbstractBoundedList
{
    private final ComponentView limit;
    private final int capacity;
    private final List elements;
    /**
     * True when assertions are disabled for this class, in which case every check guarded by it is
     * skipped.
     */
    static final boolean assertionsDisabled;
    
    static {
        assertionsDisabled = !BoundedSortedList.class.desiredAssertionStatus();
    }
    
    /**
     * The limit must be non-null and the capacity positive; both are checked only when assertions
     * are enabled.
     */
    public BoundedSortedList(final ComponentView limit, final int capacity, final ListOwner listOwner) {
        super(listOwner);
        if (!BoundedSortedList.assertionsDisabled && !Assertions2.check(limit != null)) {
            throw new AssertionError();
        }
        if (!BoundedSortedList.assertionsDisabled && !Assertions2.check(capacity > 0)) {
            throw new AssertionError();
        }
        this.limit = limit;
        this.capacity = capacity;
        this.elements = new ArrayList(capacity);
    }
    
    @Override
    protected void add(final ComponentView componentView) {
        // keeps the sorted list of the greatest elements below the limit, dropping the smallest when full
        if (ComponentView.COMPARATOR.compare(componentView, this.limit) < 0) {
            final int binarySearch = Collections.binarySearch(this.elements, componentView, ComponentView.COMPARATOR);
            if (!BoundedSortedList.assertionsDisabled && !Assertions2.check(binarySearch < 0)) {
                throw new AssertionError();
            }
            // A view that compares equal to one already held is not added again.
            if (binarySearch < 0) {
                // Converts the negative search result to the insertion point; with capacity 3, a
                // list [a, b, c] and a view x between b and c, the search returns -3 and n becomes
                // 2.
                int n = -binarySearch - 1;
                if (this.elements.size() == this.capacity) {
                    // A view smaller than everything in a full list is dropped instead of evicting
                    // a larger one.
                    if (n == 0) {
                        return;
                    }
                    if (!BoundedSortedList.assertionsDisabled && !Assertions2.check(n > 0)) {
                        throw new AssertionError();
                    }
                    // Removing the front shifts every element down by one, so the insertion index
                    // drops with it: in the example the list becomes [b, c] and x goes in at 1,
                    // giving [b, x, c].
                    this.elements.remove(0);
                    --n;
                }
                this.elements.add(n, componentView);
            }
        }
        if (!BoundedSortedList.assertionsDisabled && !Assertions2.check(this.elements.size() <= this.capacity)) {
            throw new AssertionError();
        }
    }
    
    public List getElements() {
        return this.elements;
    }
}
