package unnamed;

import com.drarovan.flt.packaging.manager.PackageGroup;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The list of the packages of a collection, in an order, with the selected package as a value. */
public class PackageListView extends UiComponent {
    private PackageCollection packages;
    private Comparator<Object> comparator;
    private final ObjectProperty selection = new ObjectProperty();
    private final Listener onPackagesChanged = event -> update();

    protected PackageListView() {
    }

    public static PackageListView create(PackageCollection packages) {
        PackageListView view = new PackageListView();
        view.setPackages(packages);
        return view;
    }

    public void setComparator(Comparator<Object> comparator) {
        this.comparator = comparator;
        update();
    }

    /** Lists the collection's packages; a selection that is not among them is dropped. */
    public void setPackages(PackageCollection packages) {
        if (this.packages != null) {
            this.packages.removeListener(onPackagesChanged);
        }
        this.packages = packages;
        packages.addListener(onPackagesChanged);
        update();
    }

    private void update() {
        if (!getPackages().contains(selection.getValue())) {
            selection.setValue(null);
        }
    }

    /** The packages listed, in the list's order. */
    public List<PackageGroup> getPackages() {
        List<PackageGroup> listed = new ArrayList<>(packages.getItems());
        if (comparator != null) {
            listed.sort(comparator);
        }
        return listed;
    }

    /** The selected package, or null. */
    public ObjectProperty selectionProperty() {
        return selection;
    }

    public void select(PackageGroup item) {
        selection.setValue(item);
    }
}
