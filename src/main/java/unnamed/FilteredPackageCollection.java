/*
 * Holds the items of a source collection that pass a filter, optionally sorted, and rebuilds them
 * whenever the source fires an event. The constructor registers its listener on the source before
 * the first update, so the collection starts filled; update then refills everything through
 * setAll.
 */
package unnamed;

import com.drarovan.flt.packaging.manager.PackageGroup;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/** The packages of another collection that pass a filter, in the order of a comparator (or the source's order). */
public class FilteredPackageCollection extends PackageCollection {
    private final PackageCollection source;
    private final Comparator<Object> order;
    private final Predicate<Object> filter;

    public FilteredPackageCollection(PackageCollection source, Comparator<Object> order, Predicate<Object> filter) {
        this.source = source;
        this.order = order;
        this.filter = filter;
        source.addListener(event -> update());
        update();
    }

    private void update() {
        List<PackageGroup> passed = new ArrayList<>();
        for (PackageGroup item : source.getItems()) {
            // A null filter lets every item through, and a null order keeps the source's order.
            if (filter == null || filter.test(item)) {
                passed.add(item);
            }
        }
        if (order != null) {
            passed.sort(order);
        }
        setAll(passed);
    }
}
