package unnamed;

import com.drarovan.flt.packaging.manager.PackageGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list of content packages (or of groups of them) that tells its listeners when it changes. Its identity (hashCode)
 * names the list in the package manager's panel.
 */
public class PackageCollection extends ObservableValueBase {
    private final List<PackageGroup> items = new ArrayList<>();

    public PackageCollection() {
    }

    public PackageCollection(List<PackageGroup> items) {
        this.items.addAll(items);
    }

    public List<PackageGroup> getItems() {
        return Collections.unmodifiableList(new ArrayList<>(items));
    }

    public int size() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void add(PackageGroup item) {
        items.add(item);
        fireChanged();
    }

    public void remove(PackageGroup item) {
        if (items.remove(item)) {
            fireChanged();
        }
    }

    public void setAll(List<PackageGroup> newItems) {
        items.clear();
        items.addAll(newItems);
        fireChanged();
    }
}
