package unnamed;

import com.drarovan.flt.packaging.manager.PackageGroup;

import java.util.Comparator;

/** Orders of the package manager's lists. */
public final class PackageComparators {
    private PackageComparators() {
    }

    /** By name, ignoring case. */
    public static Comparator<Object> defaultOrder() {
        return Comparator.comparing(item -> ((PackageGroup) item).getName(), String.CASE_INSENSITIVE_ORDER);
    }
}
